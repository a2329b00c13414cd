/*
 * Fetches contracts, balances, subscriber fees, payment methods, payment history and act or
 * payment queue ids from two Retrofit APIs, maps the DTOs to domain models, and publishes some
 * results through LiveData. Most network methods share one shape. A successful response with a
 * body is mapped. A 2xx response without a body, a non-2xx code or a caught I/O exception becomes
 * an ErrorState passed to ApiExceptionHandler, and the result variable stays null. Contract lists
 * are enriched by matching each contract's extNumber against the balance and fee results, so those
 * requests have to finish before the merge. requestFee also caches the fee in subscriptionFee as a
 * side effect, and the theme flag lives in preferences under the THEME key.
 */
package com.jalbemex.office.data.repositories

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.api.PaymentApi
import com.jalbemex.office.data.dto.request.PaymentDateDtoRequest
import com.jalbemex.office.data.dto.response.BalanceDto
import com.jalbemex.office.data.dto.response.toBalance
import com.jalbemex.office.data.dto.response.toContract
import com.jalbemex.office.data.dto.response.toContractRequisites
import com.jalbemex.office.data.dto.response.ContractRequisitesDto
import com.jalbemex.office.data.dto.response.ListWrapperDto
import com.jalbemex.office.data.dto.response.toMain
import com.jalbemex.office.data.dto.response.PaymentMethodsDto
import com.jalbemex.office.data.dto.response.toPaymentMethods
import com.jalbemex.office.data.dto.response.QueueDto
import com.jalbemex.office.data.dto.response.QueueStatusDto
import com.jalbemex.office.data.dto.response.toQueueStatus
import com.jalbemex.office.data.dto.response.SubscriberFeeDto
import com.jalbemex.office.data.dto.response.toSubscriberFee
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.Balance
import com.jalbemex.office.domain.model.Contract
import com.jalbemex.office.domain.model.ContractRequisites
import com.jalbemex.office.domain.model.FilteredDate
import com.jalbemex.office.domain.model.Main
import com.jalbemex.office.domain.model.PaymentInfo
import com.jalbemex.office.domain.model.PaymentMethods
import com.jalbemex.office.domain.model.QueueStatus
import com.jalbemex.office.domain.model.SubscriberFee
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.ui.views.paging.PagingData
import com.jalbemex.office.ui.views.paging.toPagingData
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.extensions.getBalance
import com.jalbemex.office.utils.extensions.getFee
import com.jalbemex.office.utils.extensions.orFalse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.FormBody

/**
 * Implements PaymentRepository on top of BaseRepositoryImpl. paymentApi serves contracts,
 * requisites, payment methods, history, acts and payments, while mainApi serves balance and
 * subscriber fee.
 */
class PaymentRepositoryImpl(
    private val paymentApi: PaymentApi,
    private val mainApi: MainApi,
    dataStore: DataStore
) : PaymentRepository, BaseRepositoryImpl() {

    override var isApplyFilter = false

    /**
     * Each private holder below is written only inside this class, and only with postValue, which
     * may be called from any thread, including the IO dispatcher used here. The public LiveData
     * views keep observers read-only. postValue delivers on the main thread, and if two posts land
     * before delivery, observers receive only the later one.
     */
    private val _contractPagingData = MutableLiveData<PagingData<Contract>>()
    override val contractPagingData: LiveData<PagingData<Contract>> get() = _contractPagingData

    /**
     * Filled by requestContractsInfo with balance and fee merged into each contract, and by
     * updateContracts with page 1 exactly as the API mapped it.
     */
    private val _contractData = MutableLiveData<Main<Contract>>()
    override val contractData: LiveData<Main<Contract>> get() = _contractData

    /**
     * Receives a post after every getPaymentMethods or disableAutoPay call, and that post is null
     * when the call failed.
     */
    private val _paymentMethods = SingleLiveEvent<PaymentMethods>()
    override val paymentMethods: LiveData<PaymentMethods> get() = _paymentMethods

    /**
     * Updated only when requestFee gets a non-null fee, so a failed fee request leaves the
     * previous value in place.
     */
    private val _subscriptionFee = MutableLiveData<SubscriberFee>()
    override val subscriptionFee: LiveData<SubscriberFee> = _subscriptionFee

    /**
     * Set through setGoogleToken and may carry null.
     */
    private val _googleToken = SingleLiveEvent<String>()
    override val googleToken: LiveData<String> get() = _googleToken

    /**
     * Set through getSelectedDate.
     */
    private val _selectedDate = SingleLiveEvent<FilteredDate>()
    override val selectedDate: LiveData<FilteredDate> get() = _selectedDate

    /**
     * Builds one page of contracts for the paging UI, with balance and fee attached to each item.
     * Runs on Dispatchers.IO.
     */
    override suspend fun requestContractsPaging(page: Int) =
        withContext(Dispatchers.IO) {
            // Balance and fee are fetched first, one after the other, and either may come back
            // null after any failure. requestFee also updates subscriptionFee on the way.
            val balanceList = requestObjectsBalance()
            val feeList = requestFee()
            var paging: PagingData<Contract>? = null
            // Only IOException and its subclasses are caught here. Any other exception propagates
            // out of withContext to the caller, for example one thrown while mapping the body.
            try {
                // This is the same endpoint requestContracts uses, but the body is converted with
                // toPagingData, which applies toContract to each element.
                val response = paymentApi.getContracts(page)
                // Branch order: a 2xx response with a body maps the result. A 2xx response without
                // a body reports ResponseBodyError, whose message is the text "null" because
                // body() is null on that path. A 401 reports UnauthorizedError, and any other code
                // reports UnsuccessfulCallError. The same ladder repeats in every request method
                // below.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        paging = body.toPagingData { it.toContract() }
                    } else ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            message = response.body().toString()
                        )
                    )
                } else if (response.code() == 401) {
                    // errorBody() may be null. The safe call then yields null, and Kotlin's
                    // toString() on null gives the text "null", so the message is never a Kotlin
                    // null.
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            message = response.errorBody()?.string().toString()
                        )
                    )
                } else {
                    // ResponseBody.string() reads the whole stream once and closes it. The text is
                    // therefore kept in errorData and reused, not read a second time.
                    val errorData = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorData, ListWrapperDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        // the error body does not have to be valid JSON
                    }
                    // The handler receives the raw error text, not a parsed object.
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            message = errorData
                        )
                    )
                }
            } catch (e: SocketTimeoutException) {
                // SocketTimeoutException and UnknownHostException both extend IOException, so they
                // must be caught before it. The first matching clause wins, and moving the
                // IOException clause up would send both to RequestError.
                ApiExceptionHandler.handle(
                    ErrorState.TimeOutCallError(message = e.message.toString())
                )
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(
                    ErrorState.UnknownHostError(message = e.message.toString())
                )
            } catch (e: IOException) {
                ApiExceptionHandler.handle(
                    ErrorState.RequestError(message = e.message.toString())
                )
            }
            // Mutates each Contract in place, with extNumber as the join key. For example, a
            // contract with extNumber "A1" gets whatever getBalance and getFee return for "A1"
            // from balanceList and feeList. These lists may themselves be null. Nothing runs when
            // paging is null.
            paging?.items?.forEach {
                it.balance = getBalance(balanceList, it.extNumber)
                it.fee = getFee(feeList, it.extNumber)
            }
            // A failed request still returns a PagingData built with null, so callers never
            // receive a null page object.
            paging ?: PagingData(null)
        }

    /**
     * Loads the requisites for one contract through the same ladder. Returns the mapped model, or
     * null after any reported error.
     */
    override suspend fun getContractRequisites(contractId: String): ContractRequisites? =
        withContext(Dispatchers.IO) {
            var requisites: ContractRequisites? = null
            try {
                // contractId is forwarded to the API unchanged.
                val response = paymentApi.getContractRequisites(contractId)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        requisites = body.toContractRequisites()
                    } else ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            message = response.body().toString()
                        )
                    )
                } else if (response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            message = response.errorBody()?.string().toString()
                        )
                    )
                } else {
                    val errorData = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorData, ContractRequisitesDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        // the error body does not have to be valid JSON
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            message = errorData
                        )
                    )
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(
                    ErrorState.TimeOutCallError(message = e.message.toString())
                )
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(
                    ErrorState.UnknownHostError(message = e.message.toString())
                )
            } catch (e: IOException) {
                ApiExceptionHandler.handle(
                    ErrorState.RequestError(message = e.message.toString())
                )
            }
            // Still null here if any branch other than the mapped body ran.
            requisites
        }

    /**
     * Returns a contract page as a Main without balance or fee. Callers that need those values
     * merge them afterwards, as requestContractsInfo does.
     */
    override suspend fun requestContracts(page: Int) = withContext(Dispatchers.IO) {
        var data: Main<Contract>? = null
        try {
            val response = paymentApi.getContracts(page)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    data = body.toMain()
                } else ApiExceptionHandler.handle(
                    ErrorState.ResponseBodyError(
                        response.code(),
                        message = response.body().toString()
                    )
                )
            } else if (response.code() == 401) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message = response.errorBody()?.string().toString()
                    )
                )
            } else {
                val errorData = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorData, ListWrapperDto::class.java)
                } catch (e: JsonSyntaxException) {
                    // the error body does not have to be valid JSON
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message = errorData
                    )
                )
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(
                ErrorState.TimeOutCallError(message = e.message.toString())
            )
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(
                ErrorState.UnknownHostError(message = e.message.toString())
            )
        } catch (e: IOException) {
            ApiExceptionHandler.handle(
                ErrorState.RequestError(message = e.message.toString())
            )
        }
        // Null after any failure. The callers in this class check for null before posting.
        data
    }

    /**
     * Reloads page 1 and posts it without merging balance or fee. A failed request posts nothing,
     * so observers keep the last list they received.
     */
    override suspend fun updateContracts() {
        withContext(Dispatchers.IO) {
            requestContracts(1)?.let {
                _contractData.postValue(it)
            }
        }
    }

    /**
     * Not wrapped in withContext, so it runs on the caller's dispatcher. Both callers in this
     * class invoke it from Dispatchers.IO, one of them inside async.
     */
    override suspend fun requestObjectsBalance(): Balance? {
        var data: Balance? = null
        try {
            // Comes from mainApi, unlike the contract calls. A failure here is reported through
            // the handler but does not stop the contract request that follows it.
            val response = mainApi.getBalance()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    data = body.toBalance()
                } else ApiExceptionHandler.handle(
                    ErrorState.ResponseBodyError(
                        response.code(),
                        message = response.body().toString()
                    )
                )
            } else if (!response.isSuccessful && response.code() == 401) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message = response.errorBody()?.string().toString()
                    )
                )
            } else {
                val errorData = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorData, BalanceDto::class.java)
                } catch (e: JsonSyntaxException) {
                    // the error body does not have to be valid JSON
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message = errorData
                    )
                )
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(
                ErrorState.TimeOutCallError(message = e.message.toString())
            )
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(
                ErrorState.UnknownHostError(message = e.message.toString())
            )
        } catch (e: IOException) {
            ApiExceptionHandler.handle(
                ErrorState.RequestError(message = e.message.toString())
            )
        }
        // Null after any failure. getBalance then receives null as the list.
        return data
    }

    /**
     * Loads the subscriber fee from mainApi. Inside this class it is called through requestFee,
     * which adds the caching in subscriptionFee.
     */
    override suspend fun requestSubscriberFee(): SubscriberFee? {
        var data: SubscriberFee? = null
        try {
            val response = mainApi.getSubscriberFee()
            if (response.isSuccessful) {
                val body = response.body()
                // The if and else share one line, but the branches match the ladder: a present
                // body is mapped, and a missing one reports ResponseBodyError.
                if (body != null) data = body.toSubscriberFee() else ApiExceptionHandler.handle(
                    ErrorState.ResponseBodyError(
                        response.code(),
                        message = response.body().toString()
                    )
                )
            } else if (!response.isSuccessful && response.code() == 401) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message = response.errorBody()?.string().toString()
                    )
                )
            } else {
                val errorData = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorData, SubscriberFeeDto::class.java)
                } catch (e: JsonSyntaxException) {
                    // the error body does not have to be valid JSON
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message = errorData
                    )
                )
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(
                ErrorState.TimeOutCallError(message = e.message.toString())
            )
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(
                ErrorState.UnknownHostError(message = e.message.toString())
            )
        } catch (e: IOException) {
            ApiExceptionHandler.handle(
                ErrorState.RequestError(message = e.message.toString())
            )
        }
        // Null after any failure.
        return data
    }

    /**
     * Returns nothing. The result is delivered only by posting to paymentMethods, and the call
     * runs on the caller's dispatcher.
     */
    override suspend fun getPaymentMethods(agreementNumber: String) {
        var data: PaymentMethods? = null
        try {
            // agreementNumber is forwarded unchanged.
            val response = paymentApi.getPaymentMethods(agreementNumber)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    data = body.toPaymentMethods()
                } else ApiExceptionHandler.handle(
                    ErrorState.ResponseBodyError(
                        response.code(),
                        message = response.body().toString()
                    )
                )
            } else if (response.code() == 401) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message = response.errorBody()?.string().toString()
                    )
                )
            } else {
                val errorData = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorData, PaymentMethodsDto::class.java)
                } catch (e: JsonSyntaxException) {
                    // the error body does not have to be valid JSON
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message = errorData
                    )
                )
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(
                ErrorState.TimeOutCallError(message = e.message.toString())
            )
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(
                ErrorState.UnknownHostError(message = e.message.toString())
            )
        } catch (e: IOException) {
            ApiExceptionHandler.handle(
                ErrorState.RequestError(message = e.message.toString())
            )
        }
        // Posted unconditionally, so observers get null after any failure and must handle that
        // case.
        _paymentMethods.postValue(data)
    }

    /**
     * Loads one contract page, merges balance and fee into it, and publishes the result through
     * contractData instead of returning it.
     */
    override suspend fun requestContractsInfo(page: Int): Unit =
        withContext(Dispatchers.IO) {
            // The two async children run concurrently inside the withContext scope. withContext
            // does not return until both finish, and both are awaited before the merge.
            val contractsJob = async { requestContracts(page) }
            val balanceJob = async { requestObjectsBalance() }
            val data = contractsJob.await()
            val balanceList = balanceJob.await()
            // The fee request starts only after both awaits, so it is not part of the concurrent
            // pair and adds its own latency.
            val feeList = requestFee()

            // Same in-place merge keyed by extNumber as in requestContractsPaging, applied here to
            // the results of Main.
            data?.results?.forEach {
                it.balance = getBalance(balanceList, it.extNumber)
                it.fee = getFee(feeList, it.extNumber)
            }
            // Posts only a non-null page, so a failed contract request leaves contractData
            // unchanged even if the balance and fee requests succeeded.
            data?.let { _contractData.postValue(it) }
        }

    /**
     * Wraps requestSubscriberFee, caches a non-null fee in subscriptionFee and returns the same
     * value, or null on failure.
     */
    override suspend fun requestFee() = withContext(Dispatchers.IO) {
        val feeList = requestSubscriberFee()
        if (feeList != null) _subscriptionFee.postValue(feeList)
        feeList
    }

    /**
     * Passes straight through to the API with no error ladder. Whatever the call returns or
     * throws, IOException included, reaches the caller unchanged, and urlPay is forwarded as
     * given.
     */
    override suspend fun postPaymentData(
        urlPay: String,
        paymentData: FormBody
    ) = paymentApi.postPaymentData(urlPay, paymentData)

    /**
     * Same pass-through as postPaymentData, but it goes to the API's postSberPaymentData endpoint.
     * Errors are likewise not handled here.
     */
    override suspend fun postSberPaymentData(
        urlPay: String,
        paymentData: FormBody
    ) = paymentApi.postSberPaymentData(urlPay, paymentData)

    /**
     * Uses postValue so it can be called off the main thread. A null token is posted as null.
     */
    override fun setGoogleToken(token: String?) {
        _googleToken.postValue(token)
    }

    /**
     * Fetches one page of payment history for id between fromDate and toDate, with the date
     * strings forwarded unchanged. It runs on the caller's dispatcher and returns null on failure.
     */
    override suspend fun requestHistoryPayments(
        id: Int,
        page: Int,
        fromDate: String,
        toDate: String
    ): Main<PaymentInfo>? {
        var data: Main<PaymentInfo>? = null
        try {
            // page is passed along with the date range, so each call covers a single page of
            // results.
            val response = paymentApi.getHistoryPayments(id, page, fromDate, toDate)
            if (response.isSuccessful) {
                val body = response.body()
                // The body is mapped with toMain, the same conversion requestContracts uses, here
                // producing a Main of PaymentInfo.
                if (body != null) data = body.toMain() else ApiExceptionHandler.handle(
                    ErrorState.ResponseBodyError(
                        response.code(),
                        message = response.body().toString()
                    )
                )
            } else if (!response.isSuccessful && response.code() == 401) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message = response.errorBody()?.string().toString()
                    )
                )
            } else {
                val errorData = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorData, ListWrapperDto::class.java)
                } catch (e: JsonSyntaxException) {
                    // the error body does not have to be valid JSON
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message = errorData
                    )
                )
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(
                ErrorState.TimeOutCallError(message = e.message.toString())
            )
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(
                ErrorState.UnknownHostError(message = e.message.toString())
            )
        } catch (e: IOException) {
            ApiExceptionHandler.handle(
                ErrorState.RequestError(message = e.message.toString())
            )
        }
        return data
    }

    /**
     * Sends the disable request and maps the reply as PaymentMethods. Like getPaymentMethods, it
     * posts the result to paymentMethods, so observers see the reply or null after a failure.
     */
    override suspend fun disableAutoPay(agreementNumber: String) {
        var data: PaymentMethods? = null
        try {
            // agreementNumber is forwarded unchanged.
            val response = paymentApi.disableAutoPay(agreementNumber)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    data = body.toPaymentMethods()
                } else ApiExceptionHandler.handle(
                    ErrorState.ResponseBodyError(
                        response.code(),
                        message = response.body().toString()
                    )
                )
            } else if (response.code() == 401) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message = response.errorBody()?.string().toString()
                    )
                )
            } else {
                val errorData = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorData, PaymentMethodsDto::class.java)
                } catch (e: JsonSyntaxException) {
                    // the error body does not have to be valid JSON
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message = errorData
                    )
                )
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(
                ErrorState.TimeOutCallError(message = e.message.toString())
            )
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(
                ErrorState.UnknownHostError(message = e.message.toString())
            )
        } catch (e: IOException) {
            ApiExceptionHandler.handle(
                ErrorState.RequestError(message = e.message.toString())
            )
        }
        // Posted unconditionally, the same as in getPaymentMethods.
        _paymentMethods.postValue(data)
    }

    /**
     * Submits an act for a contract and returns the queue string from the reply, the kind of value
     * getActQueueStatus takes. Returns null after any failure.
     */
    override suspend fun postAct(actId: String, contractId: String) =
        withContext(Dispatchers.IO) {
            var queue: String? = null
            try {
                // contractId is passed first and actId second, the reverse of this method's own
                // parameter order.
                val response = paymentApi.postAct(contractId, actId)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // Only the queue field of the reply is kept.
                        queue = body.queue
                    } else ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            message = response.body().toString()
                        )
                    )
                } else if (response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            message = response.errorBody()?.string().toString()
                        )
                    )
                } else {
                    val errorData = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorData, QueueDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        // the error body does not have to be valid JSON
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            message = errorData
                        )
                    )
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(
                    ErrorState.TimeOutCallError(message = e.message.toString())
                )
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(
                    ErrorState.UnknownHostError(message = e.message.toString())
                )
            } catch (e: IOException) {
                ApiExceptionHandler.handle(
                    ErrorState.RequestError(message = e.message.toString())
                )
            }
            queue
        }

    /**
     * Looks up the status for a queue string and maps it to QueueStatus. Returns null after any
     * failure, and runs on Dispatchers.IO.
     */
    override suspend fun getActQueueStatus(queue: String) = withContext(Dispatchers.IO) {
        var data: QueueStatus? = null
        try {
            val response = paymentApi.getActQueueStatus(queue)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    data = body.toQueueStatus()
                } else ApiExceptionHandler.handle(
                    ErrorState.ResponseBodyError(
                        response.code(),
                        message = response.body().toString()
                    )
                )
            } else if (response.code() == 401) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message = response.errorBody()?.string().toString()
                    )
                )
            } else {
                val errorData = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorData, QueueStatusDto::class.java)
                } catch (e: JsonSyntaxException) {
                    // the error body does not have to be valid JSON
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message = errorData
                    )
                )
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(
                ErrorState.TimeOutCallError(message = e.message.toString())
            )
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(
                ErrorState.UnknownHostError(message = e.message.toString())
            )
        } catch (e: IOException) {
            ApiExceptionHandler.handle(
                ErrorState.RequestError(message = e.message.toString())
            )
        }
        data
    }

    /**
     * Wraps date and monthCount in a PaymentDateDtoRequest body and posts it for id, returning the
     * queue string or null. For example, a call with id 7 and monthCount 3 sends
     * PaymentDateDtoRequest(date, 3) for id 7.
     */
    override suspend fun postPaymentDataById(id: Int, date: String, monthCount: Int) =
        withContext(Dispatchers.IO) {
            var queue: String? = null
            try {
                // The request body is built inside the try, before the network call, and the date
                // string is not checked here.
                val month = PaymentDateDtoRequest(date, monthCount)
                val response = paymentApi.postPayment(id, month)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // As in postAct, only the queue field is returned.
                        queue = body.queue
                    } else ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            message = response.body().toString()
                        )
                    )
                } else if (response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            message = response.errorBody()?.string().toString()
                        )
                    )
                } else {
                    val errorData = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorData, QueueDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        // the error body does not have to be valid JSON
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            message = errorData
                        )
                    )
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(
                    ErrorState.TimeOutCallError(message = e.message.toString())
                )
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(
                    ErrorState.UnknownHostError(message = e.message.toString())
                )
            } catch (e: IOException) {
                ApiExceptionHandler.handle(
                    ErrorState.RequestError(message = e.message.toString())
                )
            }
            queue
        }

    /**
     * Reads the boolean stored under "THEME" and passes it through orFalse. The key name must
     * match the one setIsDarkTheme writes.
     */
    override suspend fun checkIsDarkTheme(): Boolean =
        orFalse(getResult(booleanPreferencesKey("THEME")))

    /**
     * Writes under the same "THEME" name. DataStore preference keys compare by name, so the
     * separately created key objects address the same entry.
     */
    override suspend fun setIsDarkTheme(state: Boolean) =
        saveResult(booleanPreferencesKey("THEME"), state)

    /**
     * Publishes the given date to selectedDate with postValue, so it can be called from any
     * thread.
     */
    override fun getSelectedDate(selectedDate: FilteredDate) {
        _selectedDate.postValue(selectedDate)
    }
}
