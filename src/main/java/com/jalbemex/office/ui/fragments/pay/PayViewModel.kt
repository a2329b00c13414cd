/*
 * Drives the pay screen. It passes on the repository's fee and token LiveData, starts fee loading,
 * and submits payment form data, and it wraps each repository call in stateLoading(true/false)
 * inside BaseViewModel's launch. postPaymentData picks one of two repository calls based on the
 * URL. Ordinary payments post the final request URL through requestPayment. URLs containing
 * "payments-sberpay-mobile/" post an invoice-id and order-number pair through sberData.
 */
package com.jalbemex.office.ui.fragments.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.model.SubscriberFee
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import kotlinx.coroutines.Job
import okhttp3.FormBody

class PayViewModel(
    private val repository: PaymentRepository
) : BaseViewModel() {

    val subscriptionFee: LiveData<SubscriberFee> = repository.subscriptionFee

    fun requestFee() {
        launch {
            stateLoading(true)
            repository.requestFee()
            stateLoading(false)
        }
    }

    val googleToken: LiveData<String> = repository.googleToken

    private val _sberData = MutableLiveData<Pair<String, String>>()
    val sberData: LiveData<Pair<String, String>> = _sberData

    private val _requestPayment = SingleLiveEvent<String>()
    val requestPayment: LiveData<String>
        get() = _requestPayment

    fun postPaymentData(urlPay: String, paymentData: FormBody): Job = launch {
        stateLoading(true)

        // The substring check alone decides the branch, so any URL containing that path segment
        // takes the second route.
        if (!urlPay.contains("payments-sberpay-mobile/")) {
            val result = repository.postPaymentData(urlPay, paymentData)
            // This is the URL of the request that produced the raw response, so if redirects were
            // followed it can differ from urlPay.
            val url = result.raw().request.url.toString()
            stateLoading(false)
            _requestPayment.postValue(url)
        } else {
            val result = repository.postSberPaymentData(urlPay, paymentData)

            // Response body looks like "{key=value, key=value}"; strip braces and split into pairs
            val paramsMap = result.body()?.toString().orEmpty().replace("[@{}]".toRegex(), "").split(",")
                .associate {
                    // For example, "{sbolBankInvoiceId=abc, orderNumber=42}" loses its braces,
                    // splits on commas, and gives sbolBankInvoiceId→abc and orderNumber→42. A
                    // segment without "=" maps to itself, a value containing "=" keeps only the
                    // text after the last "=", and for a duplicate key the later entry wins.
                    val parts = it.split("=")
                    parts.first().trim() to parts.last().trim()
                }

            // A missing key becomes an empty string, so sberData always receives a pair, even when
            // parsing finds nothing.
            val id = paramsMap["sbolBankInvoiceId"] ?: ""
            val order = paramsMap["orderNumber"] ?: ""

            stateLoading(false)
            _sberData.postValue(id to order)
        }
    }
}
