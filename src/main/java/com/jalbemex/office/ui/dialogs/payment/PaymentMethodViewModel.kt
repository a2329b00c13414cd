/*
 * Exposes the repository's payment-method LiveData and asks the repository to refresh it for one
 * agreement number, raising the loading state before the coroutine starts and clearing it once the
 * repository call returns.
 */
package com.jalbemex.office.ui.dialogs.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalbemex.office.domain.model.PaymentMethods
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.ui.common.BaseViewModel

class PaymentMethodViewModel(private val repository: PaymentRepository) : BaseViewModel() {

    val paymentMethods: LiveData<PaymentMethods> = repository.paymentMethods

    fun getPaymentMethods(agreementNumber: String){
        stateLoading(true)
        viewModelScope.launch {
            repository.getPaymentMethods(agreementNumber)
            stateLoading(false)
        }
    }
}
