package com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email_confirm

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import kotlinx.coroutines.Job

class EditEmailConfirmViewModel(
    private val email: String,
    private val loginRepository: LoginRepository
) : BaseViewModel() {

    // Delivered once, so a screen that the user comes back to does not act on it again.
    private val _result = SingleLiveEvent<Boolean>()
    val result: LiveData<Boolean> = _result

    fun updateEmail(password: String): Job = launch {
        stateLoading(true)
        // Any non-null reply counts as success and null as failure; postValue allows setting it
        // off the main thread.
        _result.postValue(loginRepository.changeEmail(email, password) != null)
        stateLoading(false)
    }
}
