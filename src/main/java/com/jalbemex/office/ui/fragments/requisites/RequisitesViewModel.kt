/*
 * Fetches a contract's requisites from the payment repository as soon as the view model is
 * constructed. It exposes the result read-only as LiveData.
 */
package com.jalbemex.office.ui.fragments.requisites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.model.ContractRequisites
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.ui.common.BaseViewModel

class RequisitesViewModel(
    private val contractId: String,
    private val paymentRepository: PaymentRepository,
): BaseViewModel() {

    private val _requisites = MutableLiveData<ContractRequisites>()
    val requisites: LiveData<ContractRequisites> get() = _requisites

    init {
        loadRequisites()
    }

    /**
     * The loading state is turned on before the repository call and off after it returns, and
     * postValue delivers the result even when called off the main thread.
     */
    private fun loadRequisites() = launch {
        stateLoading(true)
        _requisites.postValue(paymentRepository.getContractRequisites(contractId))
        stateLoading(false)
    }


}
