/*
 * Payment, contract, balance and fee operations. Contract data exists in two forms: contractData
 * holds Main and contractPagingData holds PagingData. Each form has a Unit-returning request and a
 * direct-returning request keyed by page. Other calls post form bodies to a payment URL, read acts
 * and their queue status, and hold filter state in selectedDate, isApplyFilter and googleToken.
 * The theme flag is stored and read through setIsDarkTheme and checkIsDarkTheme.
 */
package com.jalbemex.office.domain.repositories

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Balance
import com.jalbemex.office.domain.model.Contract
import com.jalbemex.office.domain.model.ContractRequisites
import com.jalbemex.office.domain.model.FilteredDate
import com.jalbemex.office.domain.model.Main
import com.jalbemex.office.domain.model.PaymentInfo
import com.jalbemex.office.domain.model.PaymentMethods
import com.jalbemex.office.domain.model.QueueStatus
import com.jalbemex.office.domain.model.SubscriberFee
import com.jalbemex.office.ui.views.paging.PagingData
import okhttp3.FormBody
import retrofit2.Response

interface PaymentRepository {
    /**
     * Takes no page, unlike requestContractsInfo, which loads a given page and returns Unit.
     */
    suspend fun updateContracts()
    suspend fun requestContractsInfo(page: Int)
    val contractData: LiveData<Main<Contract>>
    val contractPagingData: LiveData<PagingData<Contract>>
    /**
     * Returns the page to the caller instead of publishing it to contractData.
     */
    suspend fun requestContracts(page: Int): Main<Contract>?
    suspend fun requestContractsPaging(page: Int): PagingData<Contract>?
    suspend fun postPaymentData(urlPay: String, paymentData: FormBody): Response<Unit>
    /**
     * Same inputs as postPaymentData but typed Response of Any, so its body is untyped for
     * callers.
     */
    suspend fun postSberPaymentData(urlPay: String, paymentData: FormBody): Response<Any>
    /**
     * Takes a month count with the date. Its nullable String result must be null-checked.
     */
    suspend fun postPaymentDataById(id: Int, date: String, monthCount: Int): String?
    suspend fun setIsDarkTheme(state: Boolean)
    suspend fun checkIsDarkTheme(): Boolean
    suspend fun requestObjectsBalance(): Balance?
    val subscriptionFee: LiveData<SubscriberFee>
    suspend fun disableAutoPay(agreementNumber: String)
    suspend fun postAct(actId: String, contractId: String): String?
    suspend fun getActQueueStatus(queue: String): QueueStatus?
    val selectedDate: LiveData<FilteredDate>

    /**
     * Takes a FilteredDate and returns Unit. selectedDate is the read side in this interface.
     */
    fun getSelectedDate(selectedDate: FilteredDate)

    suspend fun getContractRequisites(contractId: String): ContractRequisites?
    val googleToken: LiveData<String>
    /**
     * Accepts null although googleToken is typed as non-null String.
     */
    fun setGoogleToken(token: String?)
    suspend fun requestHistoryPayments(id: Int, page: Int, fromDate: String, toDate: String): Main<PaymentInfo>?
    var isApplyFilter: Boolean
    suspend fun requestSubscriberFee(): SubscriberFee?
    suspend fun requestFee(): SubscriberFee?

    val paymentMethods: LiveData<PaymentMethods>

    /**
     * Returns Unit, and the methods arrive through paymentMethods.
     */
    suspend fun getPaymentMethods(agreementNumber: String)
}
