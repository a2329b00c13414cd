/*
 * Holds contract and payment state for the payment screen. A PagingManager fetches contract pages
 * through the repository, and requestPayment chains a payment post into a queue-status lookup. The
 * result's status code is published once through a single-event LiveData.
 */
package com.jalbemex.office.ui.fragments.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.jalbemex.office.domain.model.Contract
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.ui.views.paging.PagingManager

import kotlinx.coroutines.Job

class PaymentViewModel(
  private val repository: PaymentRepository
) : BaseViewModel() {

  private val _isPaymentProgressLoading: SingleLiveEvent<Int?> = SingleLiveEvent()
  val isPaymentProgressLoading: LiveData<Int?>
    get() = _isPaymentProgressLoading

  val pagingManager: PagingManager<Contract> =
    PagingManager(viewModelScope, onRequest = { page ->
        repository.requestContractsPaging(page)
    })

  /**
   * This starts as true and is only stored here, not read.
   */
  var isDialogShowed: Boolean = true

  fun requestContractsInfo(page: Int = 1) {
    viewModelScope.launch {
      repository.requestContractsInfo(page)
    }
  }

  /**
   * A null id from postPaymentDataById is replaced with an empty string before the status lookup.
   * A null status publishes null rather than a code.
   */
  fun requestPayment(id: Int, date: String, monthCount: Int): Job = launch() {
    repository.postPaymentDataById(id, date, monthCount)
      .run { repository.getActQueueStatus(this ?: "") }
      .run { _isPaymentProgressLoading.value = this?.statusCode }
  }
}
