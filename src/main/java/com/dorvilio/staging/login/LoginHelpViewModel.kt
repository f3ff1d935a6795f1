/*
 * Hands an email to the user repository's fetch inside viewModelScope, so the call is cancelled if
 * this view model is cleared.
 */
package com.dorvilio.staging.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilio.staging.domain.repository.UserRepository
import kotlinx.coroutines.launch

class LoginHelpViewModel(private val userRepository: UserRepository): ViewModel() {

    fun resetPassword(email: String){
        viewModelScope.launch {
            userRepository.fetchUser(email)
        }
    }
}
