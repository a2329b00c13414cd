package com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import kotlinx.coroutines.Job

class EditPhoneViewModel(
    private val loginRepository: LoginRepository
) : BaseViewModel() {

    /**
     * The verify id of the code sent to the new number; a single event, so returning to this
     * screen does not navigate again.
     */
    private val _applyChange = SingleLiveEvent<String>()
    val applyChange: LiveData<String> = _applyChange

    fun changePhoneNumber(phone: String): Job = launch {
        stateLoading(true)
        // Same form as EditPhoneConfirmViewModel.retryCode: digits only, without the first "7".
        val verify = loginRepository.changePhone(
            phone.replace("\\D".toRegex(), "").replaceFirst("7", "")
        )
        // A null result was already reported as an error.
        verify?.let { _applyChange.postValue(it) }
        stateLoading(false)
    }
}
