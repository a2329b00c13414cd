/*
 * Adds a contract for an entered phone through the repository, wrapping the call in loading-state
 * changes and posting the returned rid.
 */
package com.jalbemex.office.ui.fragments.phone

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Phone
import com.jalbemex.office.domain.repositories.AddContractRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class EnterPhoneViewModel(
    private val repository: AddContractRepository,
    private val contractId: String
) : BaseViewModel() {

    /**
     * This is read once when the view model is built, so later repository updates are not seen,
     * and it is null if the repository had no value yet.
     */
    val phones: List<Phone>? = repository.phones.value

    private val _rid = SingleLiveEvent<String>()
    val rid: LiveData<String> = _rid

    fun addContract(phone: String) {
        launch {
            stateLoading(true)
            repository.addContract(phone, contractId)?.let {
                stateLoading(false)
                _rid.postValue(it)
            } ?: stateLoading(false)
        }
    }
}
