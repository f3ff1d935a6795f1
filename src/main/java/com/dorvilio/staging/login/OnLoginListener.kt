/*
 * Declares three parameterless callbacks: login success, login failure and a finish signal.
 */
package com.dorvilio.staging.login

interface OnLoginListener {
    fun onLoginSuccess()
    fun onLoginFailed()
    fun handleFinished()
}
