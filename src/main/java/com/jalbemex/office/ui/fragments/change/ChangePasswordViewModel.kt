/*
 * Asks the login repository to change the password for a token, raising a loading state around the
 * call, and posts the returned String to email for observers.
 */
package com.jalbemex.office.ui.fragments.change

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class ChangePasswordViewModel(
    private val repository: LoginRepository
) : BaseViewModel() {

    private val _email = SingleLiveEvent<String>()
    val email: LiveData<String> = _email

    fun changePassword(token: String, password: String) {
        launch {
            stateLoading(true)
            val result = repository.changePassword(token, password)
            stateLoading(false)
            // A null result posts nothing, so observers see no event.
            result?.let {
                _email.postValue(it)
            }
        }
    }

}
