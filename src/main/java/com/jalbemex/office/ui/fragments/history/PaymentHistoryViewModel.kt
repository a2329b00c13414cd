/*
 * Loads payment history page by page, keeps it in live data and pairs each entry with the
 * repository's payment methods as a PaymentHistory for display. getHistoryPayments drives paging
 * through pagingCount and isNeedNewLoad, and either appends a page or replaces the list when a
 * filter is applied, re-marking year headers on every post. sendAct posts an act and then reports
 * its queue status for a list position through a one-shot event.
 */
package com.jalbemex.office.ui.fragments.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.model.ActStatus
import com.jalbemex.office.domain.model.PaymentHistory
import com.jalbemex.office.domain.model.PaymentInfo
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.extensions.combineWith
import com.jalbemex.office.utils.extensions.getYear
import java.util.Date

class PaymentHistoryViewModel(private val repository: PaymentRepository) : BaseViewModel() {

    var isAllLoaded = false
    var isDarkMode = false

    private val _historyPayment = MutableLiveData<List<PaymentInfo>>()

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _actProgressStatus = SingleLiveEvent<ActStatus>()
    val actProgressStatus: LiveData<ActStatus> get() = _actProgressStatus

    private val _isApplyFilter = MutableLiveData<Boolean>()
    val isApplyFilter: LiveData<Boolean> get() = _isApplyFilter

    val paymentMethods = repository.paymentMethods
    val selectedDate = repository.selectedDate

    val currentDate = Date()
    var pagingCount = 1

    var isNeedNewLoad = true

    var startDate: Date = currentDate
    var endDate: Date = currentDate

    init {
        launch {
            // isDarkMode stays false until this asynchronous check completes.
            isDarkMode = repository.checkIsDarkTheme()
        }
    }

    /**
     * Each PaymentInfo is wrapped with the current payment methods; when the history is null, as
     * after clearHistory, the lambda yields null rather than a list.
     */
    val dataHistoryPayment = combineWith(
        paymentMethods,
        _historyPayment
    ) { payMethods, list ->
        list?.map {
            PaymentHistory(
                paymentMethods = payMethods,
                listPaymentInfo = it
            )
        }
    }

    fun getHistoryPayments(
        id: Int,
        fromDate: String?,
        toDate: String?,
        agreementNumber: String?,
        isFilter: Boolean
    ) {
        launch {
            _isLoading.postValue(true)
            if (agreementNumber != null)
                repository.getPaymentMethods(agreementNumber)
            // The page requested is pagingCount before the increment: a fresh model asks for page
            // 1, then page 2 on the next call.
            val historyPayment = repository.requestHistoryPayments(id, pagingCount, fromDate.orEmpty(), toDate.orEmpty())
            pagingCount += 1
            val previousList = _historyPayment.value ?: emptyList()

            historyPayment?.let {
                if (isFilter) {
                    // A filtered request replaces the list, and the next request asks for page 2
                    // whatever page was just fetched.
                    pagingCount = 2
                    _historyPayment.postValue(needAddHeader(historyPayment.results))
                } else if (previousList.isNotEmpty()) {
                    // Without a filter the new page is appended to the posted list, and headers
                    // are recomputed over the whole list.
                    val listNotNull = previousList + historyPayment.results
                    _historyPayment.postValue(needAddHeader(listNotNull))
                } else _historyPayment.postValue(needAddHeader(historyPayment.results))
            }
            historyPayment?.results?.let {
                // An empty page marks the end of data; nothing here sets isNeedNewLoad back to
                // true.
                if (it.isEmpty())
                    isNeedNewLoad = false
            }
            _isLoading.postValue(false)
        }
    }

    fun disableAutoPay(agreementNumber: String) {
        launch {
            stateLoading(true)
            repository.disableAutoPay(agreementNumber)
            stateLoading(false)
        }
    }

    fun sendAct(actId: String, contractId: String, pos: Int) {
        launch {
            // When posting the act returns null, the queue status is queried with an empty guid.
            val guid = repository.postAct(actId, contractId) ?: ""
            // The first event marks the row at pos as loading; the second carries the status code,
            // or null if no status came back.
            _actProgressStatus.postValue(
                ActStatus(
                    position = pos,
                    statusCode = null,
                    loading = true
                )
            )
            val actStatusModel = repository.getActQueueStatus(guid)
            _actProgressStatus.postValue(
                ActStatus(
                    position = pos,
                    statusCode = actStatusModel?.statusCode,
                    loading = false
                )
            )
        }
    }

    fun clearHistory() {
        _historyPayment.postValue(null)
    }

    fun changingStateTheFilterButton(isApplyFilter: Boolean) {
        _isApplyFilter.postValue(isApplyFilter)
    }

    // Marks the first payment of each year so the list shows a year header above it.
    private fun needAddHeader(paymentInfos: List<PaymentInfo>): List<PaymentInfo> {
        var previousDate = ""
        // Items are flagged in place and the same list is returned; only a change from the
        // previous item's year sets the flag, so years 2024, 2024, 2023 give true, false, true.
        for (i in paymentInfos) {
            val year = i.date.getYear()
            i.isNeedHeader = year != previousDate
            if (year != previousDate)
                previousDate = year
        }
        return paymentInfos
    }

    override fun onCleared() {
        super.onCleared()
        // The filter flag lives in the repository and outlasts this model, so it is reset when the
        // model is cleared.
        repository.isApplyFilter = false
    }
}
