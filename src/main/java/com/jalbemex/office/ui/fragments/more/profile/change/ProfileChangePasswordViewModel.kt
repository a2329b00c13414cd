/*
 * Sends the password change to MoreRepository and publishes the response's detail once through a
 * SingleLiveEvent, which the fragment observes as its signal to show the success layout.
 */
package com.jalbemex.office.ui.fragments.more.profile.change

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class ProfileChangePasswordViewModel(
    private val repository: MoreRepository,
) : BaseViewModel() {

    private val _changePassword = SingleLiveEvent<String>()
    val changePassword: LiveData<String> = _changePassword

    fun changePassword(newPassword: String, repeatPassword: String, oldPassword: String) {
        launch {
            stateLoading(true)
            val data = repository.changePassword(newPassword, repeatPassword, oldPassword)
            stateLoading(false)

            // A null response posts nothing, so the fragment stays on the form. Loading has
            // already been switched off by this point in both cases.
            data?.let {
                _changePassword.postValue(it.detail)
            }
        }
    }
}
