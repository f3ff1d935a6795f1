/*
 * A sealed result type: Success carries data, Error carries a throwable, and Loading is a
 * singleton; toString gives a readable label for each.
 */
package com.dorvilio.staging.utils

sealed class Result<out R> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
    object Loading: Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Loading -> "Loading"
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$throwable]"
        }
    }
}
