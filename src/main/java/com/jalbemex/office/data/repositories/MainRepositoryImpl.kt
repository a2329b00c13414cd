/*
 * Wraps MainApi requests for facilities, guard modes, freezes, trust persons, events, alarms and
 * zone tests. Results are turned into domain models and either returned or published through
 * LiveData fields. The requests share one pattern: a 2xx response with a body is mapped; a missing
 * body, a 401, any other error code, a timeout, an unknown host or an I/O error each becomes an
 * ErrorState that goes to ApiExceptionHandler, and the method then yields null, false, an empty
 * value or simply posts nothing. The state these methods share is objectId, actualFacilityInfo,
 * facilityList, facilityPage and jobUpdateFacility. objectId is set by getActualFacility(rid), and
 * the person, freeze, door-phone and alarm calls that take no explicit id target it, so a facility
 * should be loaded before they run.
 */
package com.jalbemex.office.data.repositories

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.App
import com.jalbemex.office.R
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.request.AddFrozenDtoRequest
import com.jalbemex.office.data.dto.request.AlarmDtoRequest
import com.jalbemex.office.data.dto.request.KtsRequest
import com.jalbemex.office.data.dto.request.KtsvRequest
import com.jalbemex.office.data.dto.request.OnGuardDtoRequest
import com.jalbemex.office.data.dto.request.PanicSignalsRequest
import com.jalbemex.office.data.dto.request.PersonControlRequest
import com.jalbemex.office.data.dto.request.PushAlarmStatusRequest
import com.jalbemex.office.data.dto.request.StopCheckKtsRequest
import com.jalbemex.office.data.dto.request.SystemOnTestRequest
import com.jalbemex.office.data.dto.request.TrustPersonRequest
import com.jalbemex.office.data.dto.response.BalanceDto
import com.jalbemex.office.data.dto.response.DeleteTrustPersonDto
import com.jalbemex.office.data.dto.response.DetailDto
import com.jalbemex.office.data.dto.response.FacilityDoorPhoneDto
import com.jalbemex.office.data.dto.response.FacilityInfoDto
import com.jalbemex.office.data.dto.response.FacilityNameDto
import com.jalbemex.office.data.dto.response.FrozenInfoDto
import com.jalbemex.office.data.dto.response.HelpInfoDto
import com.jalbemex.office.data.dto.response.KtsDto
import com.jalbemex.office.data.dto.response.ListWrapperDto
import com.jalbemex.office.data.dto.response.OnGuardDto
import com.jalbemex.office.data.dto.response.PanicSignalsDto
import com.jalbemex.office.data.dto.response.PushAlarmStatusDto
import com.jalbemex.office.data.dto.response.ResultDto
import com.jalbemex.office.data.dto.response.ResultsDto
import com.jalbemex.office.data.dto.response.SigningPersonalDataDto
import com.jalbemex.office.data.dto.response.StatusDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.dto.response.SystemOnTestDto
import com.jalbemex.office.data.dto.response.toBalance
import com.jalbemex.office.data.dto.response.toFacilityDoorPhone
import com.jalbemex.office.data.dto.response.toFacilityInfo
import com.jalbemex.office.data.dto.response.toFacilityName
import com.jalbemex.office.data.dto.response.toFrozenInfo
import com.jalbemex.office.data.dto.response.toHelpInfo
import com.jalbemex.office.data.dto.response.toKts
import com.jalbemex.office.data.dto.response.toMain
import com.jalbemex.office.data.dto.response.toOnGuard
import com.jalbemex.office.data.dto.response.toPanicSignals
import com.jalbemex.office.data.dto.response.toPersonAccess
import com.jalbemex.office.data.dto.response.toPushAlarmStatus
import com.jalbemex.office.data.dto.response.toResult
import com.jalbemex.office.data.dto.response.toResumeFrozenStatus
import com.jalbemex.office.data.dto.response.toSystemOnTest
import com.jalbemex.office.data.dto.response.toTrustPerson
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.enums.ResumeFrozenResult
import com.jalbemex.office.domain.model.Balance
import com.jalbemex.office.domain.model.Command
import com.jalbemex.office.domain.model.Controls
import com.jalbemex.office.domain.model.Event
import com.jalbemex.office.domain.model.Facility
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.model.FacilityName
import com.jalbemex.office.domain.model.FrozenInfo
import com.jalbemex.office.domain.model.HelpInfo
import com.jalbemex.office.domain.model.InfoOfMessage
import com.jalbemex.office.domain.model.Ktsv
import com.jalbemex.office.domain.model.Main
import com.jalbemex.office.domain.model.NegativeBalance
import com.jalbemex.office.domain.model.ObjectCodeChangePossibility
import com.jalbemex.office.domain.model.OnGuard
import com.jalbemex.office.domain.model.PanicSignals
import com.jalbemex.office.domain.model.PersonActionResult
import com.jalbemex.office.domain.model.PersonsAccess
import com.jalbemex.office.domain.model.PushAlarmStatus
import com.jalbemex.office.domain.model.SystemOnTest
import com.jalbemex.office.domain.model.TestZone
import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.domain.model.User
import com.jalbemex.office.domain.model.Widget
import com.jalbemex.office.domain.model.Zone
import com.jalbemex.office.domain.model.isEnabledControl
import com.jalbemex.office.domain.model.toAppWidgetData
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.ui.views.paging.PagingData
import com.jalbemex.office.ui.views.paging.toPagingData
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.errors.ErrorState.RequestError
import com.jalbemex.office.utils.errors.ErrorState.ResponseBodyError
import com.jalbemex.office.utils.errors.ErrorState.TimeOutCallError
import com.jalbemex.office.utils.errors.ErrorState.UnauthorizedError
import com.jalbemex.office.utils.errors.ErrorState.UnknownHostError
import com.jalbemex.office.utils.errors.ErrorState.UnsuccessfulCallError
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.getDouble
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.stringDateConverter
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Implements MainRepository on top of BaseRepositoryImpl; getResult, saveResult, deleteResult,
 * getList and clearDB are called here but not defined in this class. context resolves string
 * resources and default controls, api carries every request, and dataStore is used directly only
 * for the WIDGET_DATA entry. Several fields are internal rather than private, so helpers such as
 * MainInitializer, BalanceLoader and ActualFacilityControlsUpdater can be handed this instance and
 * reach them.
 */
class MainRepositoryImpl(
    internal val context: Context,
    internal val api: MainApi,
    private val dataStore: DataStore
) : BaseRepositoryImpl(), MainRepository {

    /**
     * The coroutine started by setBlock. getActualFacility(rid) cancels it unless it is the job
     * that called, while dropBlock and clear cancel it unconditionally; setBlock overwrites the
     * reference each time it runs.
     */
    private var jobUpdateFacility: Job? = null

    /**
     * The current facility id as text, empty until getActualFacility(rid) succeeds outside demo
     * mode, and emptied again by clear. setBlock converts it with toInt, so a non-empty value has
     * to be numeric; person, trust-person, door-phone and alarm requests use it as their target,
     * and getTargetObject falls back to it.
     */
    override var objectId: String = ""
    /**
     * Collects facilities across pages while recurseMain runs. getMain clears it before each load
     * and posts a copy, so this mutable list itself never reaches observers.
     */
    internal val facilityList = ArrayList<Facility>()
    /**
     * The next page recurseMain will request. It starts at 1, rises by one for each page that has
     * a next field and is set back to 1 when the paging loop ends.
     */
    private var facilityPage: Int = 1
    /**
     * Runs only setBlock's timer. SupervisorJob keeps a failed child from cancelling the scope,
     * and the timer's work runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Each mutable field below is paired with a read-only LiveData exposing the same object;
     * writes go through postValue from background threads, so a value written here is not visible
     * through .value until the main thread has applied it.
     */
    private val _personsAccess = MutableLiveData<List<PersonsAccess>>()
    override val personsAccess: LiveData<List<PersonsAccess>> = _personsAccess

    private val _blockFacilityControl = MutableLiveData<Boolean>()
    override val blockFacilityControl: LiveData<Boolean> = _blockFacilityControl

    /**
     * Internal, so helpers can write it too. getTrustPersons replaces it, deleteTrustPerson edits
     * and reposts it, checkResult flags its entries in place, and getActualFacility(rid) empties
     * it when the facility changes.
     */
    internal val _trustPersons = MutableLiveData<List<TrustPerson>>()
    override val trustPersons: LiveData<List<TrustPerson>> = _trustPersons

    /**
     * Filled only by getHelpFrozenInfo on success and reset to null by clear.
     */
    private val _helpInfo = SingleLiveEvent<HelpInfo>()
    override val helpInfo: LiveData<HelpInfo> = _helpInfo

    /**
     * Holds the facility list that getMain posts; changeNameFacility renames entries inside it in
     * place.
     */
    private val _main = MutableLiveData<List<Facility>>()
    override val main: LiveData<List<Facility>> = _main

    /**
     * Emptied when a facility is loaded and extended page by page by getEvents, which writes it on
     * the main thread.
     */
    private val _events = MutableLiveData<List<Event>>()
    override val events: LiveData<List<Event>> = _events

    private val _frozenInfo = MutableLiveData<FrozenInfo>()
    override val frozenInfo: LiveData<FrozenInfo> = _frozenInfo

    /**
     * Internal so that NegativeBalancePoster, which receives this repository, can reach it;
     * initMain starts that poster only while this value is null.
     */
    internal val _negativeBalance = MutableLiveData<NegativeBalance>()
    override val negativeBalance: LiveData<NegativeBalance> = _negativeBalance

    /**
     * The facility that most requests are built from: its uniqNumber, lat and lng are read by
     * setOnGuard, getEvents, sendAlarm, ktsvCheck, ktsCheck, stopCheckKts and stopTest, and
     * changeNameFacility renames it in place.
     */
    private val _actualFacilityInfo = MutableLiveData<FacilityInfo>()
    override val actualFacilityInfo: LiveData<FacilityInfo> = _actualFacilityInfo

    /**
     * Internal, so helpers given this repository can write it; deleteOrAddWidget changes entries
     * of the current list and reposts it.
     */
    internal val _widgets = MutableLiveData<List<FacilityControls>>()
    override val widgets: LiveData<List<FacilityControls>> = _widgets

    /**
     * Holds the stored security-control mode; setupSecurityControl posts "BUTTONS" when nothing is
     * stored.
     */
    private val _securityControl = MutableLiveData<String>()
    override val securityControl: LiveData<String> = _securityControl

    private val _infoOfMessage = SingleLiveEvent<InfoOfMessage>()
    override val infoOfMessage: LiveData<InfoOfMessage> = _infoOfMessage

    private val _sendAlarm = SingleLiveEvent<Unit>()
    override val sendAlarm: LiveData<Unit> = _sendAlarm

    /**
     * Receives the final outcome of disableFrozenToday: ERROR, or whatever getQueueInfo returns.
     */
    private val _resumeFrozenStatus = SingleLiveEvent<ResumeFrozenResult>()
    override val resumeFrozenStatus: LiveData<ResumeFrozenResult> = _resumeFrozenStatus

    /**
     * Runs on the IO dispatcher and launches its work as children of withContext, so it returns
     * only after both launched jobs have finished.
     */
    override suspend fun initMain() {
        withContext(Dispatchers.IO) {

            val key: Preferences.Key<Int> = intPreferencesKey("ACTUAL_FACILITY")
            // Null when no facility was ever stored, and passed on to MainInitializer as is.
            val keyObj: Int? = getResult(key)

            // Load the negative balance only once
            if (_negativeBalance.value == null) {
                // NegativeBalancePoster receives this repository, through which the internal
                // getNegativeBalance and _negativeBalance can be reached.
                launch {
                    NegativeBalancePoster(this@MainRepositoryImpl).post()
                }
            }
            launch {
                // Runs in parallel with the balance poster; neither job waits for the other, and a
                // failure in one is not caught here.
                MainInitializer(this@MainRepositoryImpl, keyObj).run()
            }
        }
    }

    /**
     * Reads SECURITY_CONTROL from preferences on the IO dispatcher and posts it, so observers
     * receive the mode asynchronously rather than as a return value.
     */
    override suspend fun setupSecurityControl() {
        withContext(Dispatchers.IO) {
            val key: Preferences.Key<String> = stringPreferencesKey("SECURITY_CONTROL")
            val keyObj : String? = getResult(key)
            _securityControl.postValue(keyObj ?: "BUTTONS")
        }
    }

    /**
     * Does not switch to Dispatchers.IO itself, so it runs in the caller's context. Sends alarmId
     * and objectId together and maps the body to PushAlarmStatus; every failure path reports the
     * error and returns null.
     */
    override suspend fun pushCheckAlarmStatus(alarmId: Int, objectId: String): PushAlarmStatus? {
        return try {
            val response = api.pushCheckAlarmStatus(PushAlarmStatusRequest(alarmId, objectId))
            if (response.isSuccessful) {
                // A 2xx response without a body ends here: response.body() is null, so toString
                // produces the text "null" as the reported message, and the method returns null.
                response.body()?.toPushAlarmStatus() ?: run {
                    val errorMessage = response.body().toString()
                    ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), errorMessage))
                    null
                }
            } else {
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // string() reads the error stream, which is then used up, so each branch reads
                    // it once; when there is no error body at all, toString turns the null into
                    // the text "null".
                    val errorMessage = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(response.code(), errorMessage)
                    )
                    null
                } else {
                    val errorMessage = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorMessage, PushAlarmStatusDto::class.java)
                    } catch (ex: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(response.code(), errorMessage)
                    )
                    null
                }
            }

        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException and UnknownHostException are both IOExceptions, so they must
            // stay above the IOException handler; moved below it, they would be reported as
            // RequestError instead of their own error states.
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            null
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            null
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            null
        }
    }

    /**
     * Returns personal data text and user terms as a pair. Missing fields become empty strings
     * through orEmpty, so a successful call always gives a non-null pair, while every failure
     * gives null.
     */
    override suspend fun getSigningPersonalData(id: String): Pair<String, String>? {
        try {
            val response = api.getSigningPersonalData(id)
            if (response.isSuccessful) {
                response.body()?.let { result ->
                    return Pair(result.personData.orEmpty(), result.userTerms.orEmpty())
                }
                ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                return null
            }
            if (!response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString()))
                return null
            }
            // The error body can be read only once, so it is kept for both the error and the parse attempt
            val errorBody = response.errorBody()?.string().toString()
            val error = ErrorState.UnsuccessfulCallError(response.code(), errorBody)
            try { Gson().fromJson(errorBody, SigningPersonalDataDto::class.java) }
            catch (ignored: JsonSyntaxException) {}
            ApiExceptionHandler.handle(error)
            return null
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            return null
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            return null
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            return null
        }
    }

    /**
     * Three outcomes: true after a 2xx with a body; false only for an error code other than 401;
     * null for a missing body, a 401 or a thrown network error. Callers therefore cannot treat
     * null and false alike.
     */
    override suspend fun setSigningPersonalData(id: String): Boolean? {
        try {
            val response = api.setSigningPersonalData(id)
            if (response.isSuccessful) {
                response.body()?.let {
                    return true
                }
                ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                return null
            }
            if (!response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString()))
                return null
            }
            val errorBody = response.errorBody()?.string().toString()
            val error = ErrorState.UnsuccessfulCallError(response.code(), errorBody)
            try { Gson().fromJson(errorBody, SuccessDto::class.java) }
            catch (ignored: JsonSyntaxException) {}
            ApiExceptionHandler.handle(error)
            return false
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            return null
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            return null
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            return null
        }
    }

    /**
     * Requests the agreement SMS for the id and date and answers true only after a 2xx with a
     * body; every other path gives false.
     */
    override suspend fun sendContractAgreementSms(id: String, date: String): Boolean {
        try {
            val response = api.sendContractAgreementSms(id, date)
            if (response.isSuccessful) {
                response.body()?.let {
                    return true
                }
                ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                return false
            }
            if (!response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString()))
                return false
            }
            val errorBody = response.errorBody()?.string().toString()
            val error = ErrorState.UnsuccessfulCallError(response.code(), errorBody)
            try { Gson().fromJson(errorBody, DetailDto::class.java) }
            catch (ignored: JsonSyntaxException) {}
            ApiExceptionHandler.handle(error)
            return false
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
        }
        // Reached only through one of the catch blocks above, because every path inside the try
        // returns explicitly.
        return false
    }

    /**
     * Sends the entered code to agreeContractAgreement; like sendContractAgreementSms, true means
     * a 2xx with a body and every failure, including thrown network errors, falls to false.
     */
    override suspend fun confirmContractAgreementSms(id: String, code: String): Boolean {
        try {
            val response = api.agreeContractAgreement(id, code)
            if (response.isSuccessful) {
                response.body()?.let {
                    return true
                }
                ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                return false
            }
            if (!response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString()))
                return false
            }
            val errorBody = response.errorBody()?.string().toString()
            val error = ErrorState.UnsuccessfulCallError(response.code(), errorBody)
            try { Gson().fromJson(errorBody, DetailDto::class.java) }
            catch (ignored: JsonSyntaxException) {}
            ApiExceptionHandler.handle(error)
            return false
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
        }
        return false
    }

    /**
     * Returns true only when the body's success field is exactly the string "true"; any other
     * value, for example "false" or null, gives false. Failures of the call itself give null after
     * being reported.
     */
    override suspend fun cancelAlarm(alarmId: Int, objectId: String): Boolean? {

        try {
            val result = api.cancelAlarm(body = PushAlarmStatusRequest(alarmId, objectId))

            if (result.isSuccessful) {
                // The inner return in run leaves cancelAlarm directly with null, so the outer
                // return never receives a value for the missing-body case.
                return result.body()?.let { it.success == "true" } ?: run {
                    val errorMessage = result.body().toString()
                    val error =
                        ErrorState.ResponseBodyError(result.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return null
                }
            }

            if (!result.isSuccessful && result.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                val errorMessage = result.errorBody()?.string().toString()
                val error = ErrorState.UnauthorizedError(result.code(), errorMessage)
                ApiExceptionHandler.handle(error)
                return null
            }

            val errorMessage = result.errorBody()?.string().toString()
            val error = ErrorState.UnsuccessfulCallError(result.code(), errorMessage)
            try {
                Gson().fromJson(errorMessage, SuccessDto::class.java)
            } catch (ex: JsonSyntaxException) {
            }
            ApiExceptionHandler.handle(error)
            return null

        } catch (ex: SocketTimeoutException) {
            val errorMessage =  ex.message.toString()
            val error = ErrorState.TimeOutCallError(errorMessage)
            ApiExceptionHandler.handle(error)
            return null

        } catch (ex: UnknownHostException) {
            val errorMessage =  ex.message.toString()
            val error = ErrorState.UnknownHostError(errorMessage)
            ApiExceptionHandler.handle(error)
            return null

        } catch (ex: IOException) {
            val errorMessage =  ex.message.toString()
            val error = ErrorState.RequestError(errorMessage)
            ApiExceptionHandler.handle(error)
            return null
        }

    }

    /**
     * Sets the guard mode of one area on the current facility. The facility is identified by
     * uniqNumber from actualFacilityInfo, not by objectId, so it follows the last posted facility
     * info.
     */
    override suspend fun setOnGuard(area: String, mode: String): OnGuard? {
        return withContext(Dispatchers.IO) {
            // With no facility info posted yet, the request is sent with an empty uniqNumber.
            val uniqNumber = actualFacilityInfo.value?.uniqNumber ?: ""
            try {
                val result = api.setOnGuard(
                    onGuard = OnGuardDtoRequest(
                        uniqNumber,
                        area,
                        mode
                    )
                )

                if (result.isSuccessful) {
                    result.body()?.let {
                        // return@withContext leaves the whole IO block with the mapped value, so
                        // the code after this if is reached only by unsuccessful responses.
                        return@withContext it.toOnGuard()
                    } ?: run {
                        val errorMessage = result.body().toString()
                        val error =
                            ErrorState.ResponseBodyError(result.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }
                }

                if (!result.isSuccessful && result.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val errorMessage = result.errorBody()?.string().toString()
                    val error = ErrorState.UnauthorizedError(result.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }

                val errorMessage = result.errorBody()?.string().toString()
                val error = ErrorState.UnsuccessfulCallError(result.code(), errorMessage)
                try {
                    Gson().fromJson(errorMessage, OnGuardDto::class.java)
                } catch (ex: JsonSyntaxException) {
                }
                ApiExceptionHandler.handle(error)
                return@withContext null

            } catch (ex: SocketTimeoutException) {
                val errorMessage =  ex.message.toString()
                val error = ErrorState.TimeOutCallError(errorMessage)
                ApiExceptionHandler.handle(error)
                return@withContext null

            } catch (ex: UnknownHostException) {
                val errorMessage =  ex.message.toString()
                val error = ErrorState.UnknownHostError(errorMessage)
                ApiExceptionHandler.handle(error)
                return@withContext null

            } catch (ex: IOException) {
                val errorMessage =  ex.message.toString()
                val error = ErrorState.RequestError(errorMessage)
                ApiExceptionHandler.handle(error)
                return@withContext null
            }
        }
    }

    /**
     * Refetches the facility stored under ACTUAL_FACILITY without touching any LiveData: it
     * refreshes the stored widget data and hands the info back to the caller.
     */
    override suspend fun getActualFacility(): FacilityInfo? {
        return withContext(Dispatchers.IO) {
            val facilityId = getResult(intPreferencesKey("ACTUAL_FACILITY"))
            // When no facility id has ever been stored, it returns null before any request is
            // made.
            facilityId ?: return@withContext null

            try {
                val result = api.getFacilityInfo(facilityId.toString())
                if (!result.isSuccessful) {
                    if (!result.isSuccessful && result.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        val errorMessage = result.errorBody()?.string().toString()
                        val error = ErrorState.UnauthorizedError(result.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }

                    val errorMessage = result.errorBody()?.string().toString()
                    val error = ErrorState.UnsuccessfulCallError(result.code(), errorMessage)
                    try {
                        Gson().fromJson(errorMessage, FacilityInfoDto::class.java)
                    } catch (ex: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }

                val body = result.body() ?: run {
                    val errorMessage = result.body().toString()
                    val error = ErrorState.ResponseBodyError(result.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }

                val facilityInfo = body.toFacilityInfo()
                val widgetData = facilityInfo.toAppWidgetData()
                // WIDGET_DATA is also written by getActualFacility(rid) and removed by clear, so
                // the stored value belongs to whichever facility was fetched last.
                dataStore.saveObject(stringPreferencesKey("WIDGET_DATA"), widgetData)
                return@withContext facilityInfo

            } catch (ex: SocketTimeoutException) {
                val errorMessage =  ex.message.toString()
                val error = ErrorState.TimeOutCallError(errorMessage)
                ApiExceptionHandler.handle(error)
                return@withContext null

            } catch (ex: UnknownHostException) {
                val errorMessage =  ex.message.toString()
                val error = ErrorState.UnknownHostError(errorMessage)
                ApiExceptionHandler.handle(error)
                return@withContext null

            } catch (ex: IOException) {
                val errorMessage =  ex.message.toString()
                val error = ErrorState.RequestError(errorMessage)
                ApiExceptionHandler.handle(error)
                return@withContext null
            }
        }
    }

  /**
   * Loads facility rid, publishes it to actualFacilityInfo and then, in parallel, loads the
   * balance and updates the facility controls. While the controls are blocked and rid is the
   * current facility, no request is made and the cached info is reused. In that case a null cache
   * means nothing further happens. The method returns only after the balance load and the controls
   * updater, both children of withContext, have finished.
   */
  override suspend fun getActualFacility(rid: Int) {
    // Captured before withContext, because inside withContext the Job is a new child. setBlock's
    // timer calls this method from within jobUpdateFacility, and comparing with the outer job
    // keeps that timer from cancelling itself.
    val callerJob = currentCoroutineContext()[Job]
    withContext(Dispatchers.IO) {
      // Clearing the events first keeps getEvents, which appends to the existing list, from adding
      // the new facility's pages to the old facility's events.
      _events.postValue(null)
      // While facility control is blocked, the cached info of the same facility is reused
      val facility =
        if (blockFacilityControl.value == true && rid.toString() == objectId) {
          actualFacilityInfo.value
        } else {
          // Switching to another facility empties trustPersons, so persons cached for the previous
          // facility are not kept next to the new one.
          if (rid.toString() != objectId) {
            _trustPersons.postValue(null)
          }
          // Stop any other running facility update before refetching so it cannot overwrite the
          // new data.
          if (jobUpdateFacility !== callerJob) jobUpdateFacility?.cancel()
          // Any block is lifted before the request, so the newly loaded facility starts with its
          // controls unblocked.
          _blockFacilityControl.postValue(false)
          try {
            val response = api.getFacilityInfo(rid.toString())
            // body() is read before the success check; on an error response it is null, and it is
            // used only in the success branch.
            val body = response.body()
            if (response.isSuccessful) {
              if (body == null) {
                ApiExceptionHandler.handle(
                  ErrorState.ResponseBodyError(response.code(), response.body().toString())
                )
                null
              } else {
                val facility = body.toFacilityInfo()
                if (!App.IS_DEMO) {
                  // Example: rid 42 stores 42 under ACTUAL_FACILITY and sets objectId to "42",
                  // which initMain and getActualFacility() later read back. In demo mode neither
                  // happens and objectId keeps its previous value.
                  saveResult(intPreferencesKey("ACTUAL_FACILITY"), rid)
                  objectId = rid.toString()
                }
                dataStore.saveObject(stringPreferencesKey("WIDGET_DATA"), facility.toAppWidgetData())
                facility
              }
            } else {
              when (response.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                  val message = response.errorBody()?.string().toString()
                  ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(response.code(), message)
                  )
                  null
                }
                else -> {
                  val message = response.errorBody()?.string().toString()
                  // Parse attempt only; the result is not used
                  try {
                    Gson().fromJson(message, FacilityInfoDto::class.java)
                  } catch (e: JsonSyntaxException) {}
                  ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(response.code(), message)
                  )
                  null
                }
              }
            }
          } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(message = e.message.toString()))
            null
          } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(message = e.message.toString()))
            null
          } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(message = e.message.toString()))
            null
          }
        }
      // The balance load starts with async so it overlaps the photo lookup; its Deferred, this
      // repository and the facility go to ActualFacilityControlsUpdater, which gets the launched
      // coroutine's scope.
      facility?.let {
        val deferredBalanceValue = async { BalanceLoader(this@MainRepositoryImpl).load() }
        // Photo uris are stored per facility under "<objectId>_PHOTO_FACILITY", the same key
        // getPhoto, savePhoto and deletePhoto use; for objectId "42" the key is
        // "42_PHOTO_FACILITY". A stored uri string is parsed into imageUri, and no stored uri
        // leaves it null.
        val uri = getResult(stringPreferencesKey("${objectId}_PHOTO_FACILITY"))
        facility.imageUri = uri?.let { Uri.parse(it) }
        launch {
          ActualFacilityControlsUpdater(deferredBalanceValue, this@MainRepositoryImpl, it).update(this)
        }
        // The facility is posted after imageUri has been set, so the first value observers receive
        // already carries the photo.
        _actualFacilityInfo.postValue(facility)
      }
    }
  }

  /**
   * Adds a person to the facility in objectId and returns the server's result text; any failure is
   * reported and gives null.
   */
  override suspend fun addPerson(person: PersonControlRequest): String? {
    return withContext(Dispatchers.IO) {
      try {
        val response = api.addPerson(objectId, person)
        if (response.isSuccessful) {
          val body = response.body()
          if (body != null) {
            body.result
          } else {
            ApiExceptionHandler.handle(
              ErrorState.ResponseBodyError(response.code(), response.body().toString())
            )
            null
          }
        } else {
          when (response.code()) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
              val message = response.errorBody()?.string().toString()
              ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), message))
              null
            }
            else -> {
              val message = response.errorBody()?.string().toString()
              // Parse attempt only; the result is not used
              try {
                Gson().fromJson(message, ResultDto::class.java)
              } catch (e: JsonSyntaxException) {}
              ApiExceptionHandler.handle(ErrorState.UnsuccessfulCallError(response.code(), message))
              null
            }
          }
        }
      } catch (e: SocketTimeoutException) {
        ApiExceptionHandler.handle(ErrorState.TimeOutCallError(message = e.message.toString()))
        null
      } catch (e: UnknownHostException) {
        ApiExceptionHandler.handle(ErrorState.UnknownHostError(message = e.message.toString()))
        null
      } catch (e: IOException) {
        ApiExceptionHandler.handle(ErrorState.RequestError(message = e.message.toString()))
        null
      }
    }
  }


    /**
     * Edits personId on the current facility and returns the result text, or null after reporting
     * any failure.
     */
    override suspend fun editPerson(personId: String, person: PersonControlRequest): String? = withContext(Dispatchers.IO) {
        try {
            val response = api.editPerson(objectId, personId, person)
            // The if-expression supplies the return value directly: each branch either yields the
            // result or reports and yields null, and run blocks act as branches too.
            return@withContext if (response.isSuccessful) {
                response.body()?.result ?: run {
                    ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                    null
                }
            } else if (!response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                val errorMessage = response.errorBody()?.string().toString()
                val usernameError = ErrorState.UnauthorizedError(response.code(), errorMessage)
                ApiExceptionHandler.handle(usernameError)
                null
            } else {
                val errorMessage = response.errorBody()?.string().toString()
                val error = ErrorState.UnsuccessfulCallError(response.code(), errorMessage)
                try {
                    val errorObjectResponse = Gson().fromJson(errorMessage, ResultDto::class.java)
                } catch (e: JsonSyntaxException) {

                }
                ApiExceptionHandler.handle(error)
                null
            }
        } catch (exception: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(exception.message.toString()))
            return@withContext null
        } catch (exception: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(exception.message.toString()))
            return@withContext null
        } catch (exception: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(exception.message.toString()))
            return@withContext null
        }
    }

    /**
     * Deletes personId from the current facility with the same result handling as editPerson: the
     * body's result on success, null otherwise.
     */
    override suspend fun deletePerson(personId: String): String? = withContext(Dispatchers.IO) {
        try {
            val response = api.deletePerson(objectId, personId)
            return@withContext if (response.isSuccessful) {
                response.body()?.result ?: run {
                    ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                    null
                }
            } else if (!response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                val errorMessage = response.errorBody()?.string().toString()
                val usernameError = ErrorState.UnauthorizedError(response.code(), errorMessage)
                ApiExceptionHandler.handle(usernameError)
                null
            } else {
                val errorMessage = response.errorBody()?.string().toString()
                val error = ErrorState.UnsuccessfulCallError(response.code(), errorMessage)
                try {
                    val errorObjectResponse = Gson().fromJson(errorMessage, ResultDto::class.java)
                } catch (e: JsonSyntaxException) {

                }
                ApiExceptionHandler.handle(error)
                null
            }
        } catch (exception: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(exception.message.toString()))
            return@withContext null
        } catch (exception: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(exception.message.toString()))
            return@withContext null
        } catch (exception: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(exception.message.toString()))
            return@withContext null
        }
    }

    /**
     * Loads freeze periods for the given objectId or, when null, for the current facility. On
     * failure nothing is posted, so frozenInfo keeps its previous value.
     */
    override suspend fun getFrozenInfo(objectId: String?): Unit = withContext(Dispatchers.IO) {
        var frozenInfo: FrozenInfo? = null
        try {
            val response = api.getFrozenInfo(getTargetObject(objectId))
            if (response.isSuccessful) {
                frozenInfo = response.body()?.toFrozenInfo() ?: run {
                    ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                    null
                }
            } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                val errorMessage = response.errorBody()?.string().toString()
                val usernameError = ErrorState.UnauthorizedError(response.code(), errorMessage)
                ApiExceptionHandler.handle(usernameError)
            } else {
                val errorMessage = response.errorBody()?.string().toString()
                val error = ErrorState.UnsuccessfulCallError(response.code(), errorMessage)
                try {
                    val errorObjectResponse = Gson().fromJson(errorMessage, FrozenInfoDto::class.java)
                } catch (e: JsonSyntaxException) {

                }
                ApiExceptionHandler.handle(error)
            }
        } catch (exception: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(exception.message.toString()))
        } catch (exception: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(exception.message.toString()))
        } catch (exception: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(exception.message.toString()))
        }
        frozenInfo?.let {
            // The empty-list texts come from string resources and overwrite whatever the mapped
            // periods held, so they follow the app's localized strings.
            it.periodsFuture.info = context.getString(R.string.stop_control_empty_feature_stops)
            it.periodsPast.info = context.getString(R.string.stop_control_empty_previous_stops)
            _frozenInfo.postValue(it)
        }
    }


    // Blocks facility control for a minute, then reloads the current facility.
    override fun setBlock() {
        // The reference is assigned as soon as launch returns, so a dropBlock or clear issued
        // right after setBlock already finds and cancels this timer.
        jobUpdateFacility = scope.launch {
            _blockFacilityControl.postValue(true)
            // 60 * 1000L is 60000 ms; the L keeps the product a Long, as delay expects.
            delay(60 * 1000L)
            _blockFacilityControl.postValue(false)
            // An empty objectId means no facility has been loaded or clear has run, so there is
            // nothing to reload; toInt needs objectId to be numeric.
            if (objectId.isNotEmpty()) {
                getActualFacility(objectId.toInt())
            }
        }
    }

    /**
     * Cancelling the timer stops the delayed reload that setBlock would run, and controls are
     * unblocked immediately instead of after the minute.
     */
    override fun dropBlock(rid: Int) {
        jobUpdateFacility?.cancel()
        _blockFacilityControl.postValue(false)
    }

    /**
     * Deletes a freeze period that has not started yet from the target facility, chosen through
     * getTargetObject; result holds the body's result text, or null after any reported failure.
     */
    override suspend fun deleteFreeze(periodId: String, objectId: String?) {
        withContext(Dispatchers.IO) {
            // The whole try is one expression: each branch and each catch yields either the result
            // text or null, and that value drives the refresh below.
            val result = try {
                val response = api.deleteFrozenIfDoesNotStart(
                    getTargetObject(objectId),
                    periodId,
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        body.result
                    } else {
                        ApiExceptionHandler.handle(
                            ResponseBodyError(
                                response.code(),
                                response.body().toString(),
                            )
                        )
                        null
                    }
                } else {
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        val error =
                            UnauthorizedError(
                                response.code(),
                                response.errorBody()?.string().toString(),
                            )
                        ApiExceptionHandler.handle(error)
                    } else {
                        val message = response.errorBody()?.string().toString()
                        val error = UnsuccessfulCallError(
                            response.code(),
                            message,
                        )
                        val resultDto = try {
                            Gson().fromJson(
                                message,
                                ResultDto::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                        ApiExceptionHandler.handle(error)
                    }
                    null
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(TimeOutCallError(e.message.toString()))
                null
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(UnknownHostError(e.message.toString()))
                null
            } catch (e: IOException) {
                ApiExceptionHandler.handle(RequestError(e.message.toString()))
                null
            }
            // Refresh the frozen info once the freeze was removed
            if (result != null) getFrozenInfo(objectId)
        }
    }

    /**
     * Asks to resume service today for the target facility. The response says whether a queue can
     * be polled: if so, getQueueInfo waits for the final outcome, and that outcome is posted to
     * resumeFrozenStatus. Otherwise ERROR is posted at once.
     */
    override suspend fun disableFrozenToday(objectId: String?) {
        withContext(Dispatchers.IO) {
            val response = try {
                val response = api.disableFrozenToday(getTargetObject(objectId))

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        body.toResumeFrozenStatus()
                    } else {
                        ApiExceptionHandler.handle(
                            ResponseBodyError(
                                response.code(),
                                response.body().toString(),
                            )
                        )
                        null
                    }
                } else {
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        val error =
                            UnauthorizedError(
                                response.code(),
                                response.errorBody()?.string().toString(),
                            )
                        ApiExceptionHandler.handle(error)
                    } else {
                        val message = response.errorBody()?.string().toString()
                        val error = UnsuccessfulCallError(
                            response.code(),
                            message,
                        )
                        val statusDto = try {
                            Gson().fromJson(
                                message,
                                StatusDto::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                        ApiExceptionHandler.handle(error)
                    }
                    null
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(TimeOutCallError(e.message.toString()))
                null
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(UnknownHostError(e.message.toString()))
                null
            } catch (e: IOException) {
                ApiExceptionHandler.handle(RequestError(e.message.toString()))
                null
            }
            // A failed request and a response with isCanGetQueue false both post ERROR without
            // polling; otherwise statusCode from this response is what getQueueInfo sends on each
            // poll.
            if (response == null || !response.isCanGetQueue) _resumeFrozenStatus.postValue(ResumeFrozenResult.ERROR)
            else _resumeFrozenStatus.postValue(getQueueInfo(response.statusCode))
        }
    }

    // Polls the queue status every 3 seconds for up to 5 minutes until a result arrives
    override suspend fun getQueueInfo(statusCode: Int): ResumeFrozenResult = withContext(Dispatchers.IO) {
        // Example: started at time T, polling continues while the clock is at most T + 300000 ms.
        // With 3000 ms before each request, that allows at most about 100 polls, fewer when
        // requests are slow.
        val startedAt = System.currentTimeMillis()
        val duration = 5 * 60 * 1000

        var result: ResumeFrozenResult? = null

        while (System.currentTimeMillis() <= startedAt + duration && result == null) {
            // The pause comes before each request, so the first poll goes out 3 seconds after
            // entry, and a deadline that passes during the pause still allows one more request.
            delay(3000)

            val response = try {
                val response = api.getQueueInfo(statusCode)

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        body.toResumeFrozenStatus()
                    } else {
                        ApiExceptionHandler.handle(
                            ResponseBodyError(
                                response.code(),
                                response.body().toString(),
                            )
                        )
                        null
                    }
                } else {
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        val error =
                            UnauthorizedError(
                                response.code(),
                                response.errorBody()?.string().toString(),
                            )
                        ApiExceptionHandler.handle(error)
                    } else {
                        val message = response.errorBody()?.string().toString()
                        val error = UnsuccessfulCallError(
                            response.code(),
                            message,
                        )
                        val statusDto = try {
                            Gson().fromJson(
                                message,
                                StatusDto::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                        ApiExceptionHandler.handle(error)
                    }
                    null
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(TimeOutCallError(e.message.toString()))
                null
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(UnknownHostError(e.message.toString()))
                null
            } catch (e: IOException) {
                ApiExceptionHandler.handle(RequestError(e.message.toString()))
                null
            }

            // A failed poll ends the loop at once instead of being retried, so the caller gets
            // ERROR. A successful poll whose getResumeFrozenResult() is null keeps polling.
            if (response == null) break else result = response.getResumeFrozenResult()
        }
        // When the deadline passes without any non-null result, ERROR is returned as well.
        return@withContext result ?: ResumeFrozenResult.ERROR
    }

    /**
     *   Удаление замороженного периода
     */
    override suspend fun deleteActiveFreeze(date: String, periodId: String, objectId: String?): String? =
        withContext(Dispatchers.IO) {
            try {
                // The date is sent exactly as given, whereas editActiveFrozen converts it from
                // DAY_MONTH_YEAR to YEAR_MONTH_DAY before calling the same endpoint.
                val delete = api.deleteOrEditFrozenIfStart(getTargetObject(objectId), date)
                if (delete.isSuccessful) {
                    if (delete.body() != null) {
                        return@withContext delete.body()?.result
                    } else {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                delete.code(),
                                delete.body().toString()
                            )
                        )
                        return@withContext null
                    }

                } else {
                    if (delete.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        val gettingCode = delete.errorBody()?.string().toString()
                        ApiExceptionHandler.handle(
                            ErrorState.UnauthorizedError(
                                delete.code(),
                                gettingCode
                            )
                        )
                        return@withContext null
                    } else {
                        val gettingCode = delete.errorBody()?.string().toString()
                        try {
                            Gson().fromJson(gettingCode, ResultDto::class.java)
                        } catch (e: JsonSyntaxException) {
                            // A non-JSON error body is still reported as an unsuccessful call below
                        }
                        ApiExceptionHandler.handle(
                            ErrorState.UnsuccessfulCallError(
                                delete.code(),
                                gettingCode
                            )
                        )
                        return@withContext null
                    }
                }
            } catch (ex: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(ex.message.toString()))
                return@withContext null
            } catch (ex: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(ex.message.toString()))
                return@withContext null
            } catch (ex: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(ex.message.toString()))
                return@withContext null
            }
        }

    /**
     * Creates a freeze period from fromDate to toDate with a reason on the target facility,
     * sending an empty string as the request's fourth field; it returns the server's result text,
     * or null after a reported failure.
     */
    override suspend fun addFrozen(
        fromDate: String,
        toDate: String,
        reason: String,
        objectId: String?
    ): String? = withContext(Dispatchers.IO) {
        try {
            val frozen =
                api.addFrozen(
                    getTargetObject(objectId),
                    AddFrozenDtoRequest(fromDate, toDate, reason, "")
                )
            if (frozen.isSuccessful) {
                if (frozen.body() != null) {
                    return@withContext frozen.body()?.result
                } else {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            frozen.code(),
                            frozen.body().toString()
                        )
                    )
                    return@withContext null
                }

            } else {
                if (frozen.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val gettingCode = frozen.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            frozen.code(),
                            gettingCode
                        )
                    )
                    return@withContext null
                } else {
                    val gettingCode = frozen.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(gettingCode, ResultDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        // A non-JSON error body is still reported as an unsuccessful call below
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            frozen.code(),
                            gettingCode
                        )
                    )
                    return@withContext null
                }
            }
        } catch (ex: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(ex.message.toString()))
            return@withContext null
        } catch (ex: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(ex.message.toString()))
            return@withContext null
        } catch (ex: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(ex.message.toString()))
            return@withContext null
        }
    }

    /**
     * Builds the same request body as addFrozen but sends it with periodId to editFrozen, so an
     * existing period is addressed instead of a new one being created.
     */
    override suspend fun editFrozen(
        fromDate: String,
        toDate: String,
        reason: String,
        periodId: String,
        objectId: String?
    ): String? = withContext(Dispatchers.IO) {
        try {
            val frozen =
                api.editFrozen(
                    getTargetObject(objectId),
                    periodId,
                    AddFrozenDtoRequest(fromDate, toDate, reason, "")
                )
            if (frozen.isSuccessful) {
                if (frozen.body() != null) {
                    return@withContext frozen.body()?.result
                } else {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            frozen.code(),
                            frozen.body().toString()
                        )
                    )
                    return@withContext null
                }

            } else {
                if (frozen.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val gettingCode = frozen.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            frozen.code(),
                            gettingCode
                        )
                    )
                    return@withContext null
                } else {
                    val gettingCode = frozen.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(gettingCode, ResultDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        // A non-JSON error body is still reported as an unsuccessful call below
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            frozen.code(),
                            gettingCode
                        )
                    )
                    return@withContext null
                }
            }
        } catch (ex: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(ex.message.toString()))
            return@withContext null
        } catch (ex: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(ex.message.toString()))
            return@withContext null
        } catch (ex: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(ex.message.toString()))
            return@withContext null
        }
    }

    /**
     * Copies the enabled flag onto the first widget whose title matches, changing that object in
     * place inside the current list. With no match, or no list yet, nothing changes, but a value
     * is still posted.
     */
    override fun deleteOrAddWidget(item: FacilityControls) {
        widgets.value?.firstOrNull { it.title == item.title }?.run {
            isWidgetEnabled = item.isWidgetEnabled
        }
        // The same list object is posted again, so observers are notified even though only an
        // element changed; without a current list an empty list is posted.
        _widgets.postValue(widgets.value ?: emptyList())
    }

    override suspend fun saveWidgetsPositions(widgets: List<FacilityControls>) {
        withContext(Dispatchers.IO) {
            saveWidgetsPositionsBlock(widgets)
        }
    }


    /**
     * Loads the freeze help text and posts it to helpInfo only after a 2xx with a body; every
     * failure is reported and posts nothing.
     */
    override suspend fun getHelpFrozenInfo() {
        withContext(Dispatchers.IO) {
            var result: HelpInfo? = null
            try {
                val response: Response<HelpInfoDto> = api.getFreezeInfo()
                if (response.isSuccessful) {
                    result = response.body()?.toHelpInfo() ?: run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(response.code(), response.body().toString())
                        )
                        // Leaves the IO block before the post at the end, so a missing body
                        // publishes nothing.
                        return@withContext
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val unauthorizedErrorMessage = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(response.code(), unauthorizedErrorMessage)
                    )
                } else {
                    val errorMessage = response.errorBody()?.string().toString()
                    val obj = try {
                        Gson().fromJson<HelpInfoDto>(errorMessage, HelpInfoDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(response.code(), errorMessage)
                    )
                }
            } catch (ex: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(ex.message.toString()))
            } catch (ex: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(ex.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
            result?.let { _helpInfo.postValue(it) }
        }
    }

    /**
     * Calls the same endpoint as deleteActiveFreeze, but first reorders date from DAY_MONTH_YEAR
     * to YEAR_MONTH_DAY through stringDateConverter. It returns the body's result text, or null
     * after a reported failure.
     */
    override suspend fun editActiveFrozen(
        date: String, periodId: String, objectId: String?
    ): String? {
        return withContext(Dispatchers.IO) {
            var result: String? = null
            try {
                val response: Response<ResultDto> =
                    api.deleteOrEditFrozenIfStart(
                        getTargetObject(objectId),
                        stringDateConverter(
                            date, DateFormat.DAY_MONTH_YEAR, DateFormat.YEAR_MONTH_DAY
                        )
                    )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        result = body.result
                    } else {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(response.code(), response.body().toString())
                        )
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val unauthorizedErrorMessage = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(response.code(), unauthorizedErrorMessage)
                    )
                } else {
                    val errorMessage = response.errorBody()?.string().toString()
                    val obj = try {
                        Gson().fromJson<ResultDto>(errorMessage, ResultDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(response.code(), errorMessage)
                    )
                }
            } catch (ex: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(ex.message.toString()))
            } catch (ex: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(ex.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
            return@withContext result
        }
    }

    /**
     * Loads one page of events for the current facility and appends it to events. It returns true
     * for a page with items, false for an empty page and null when the call failed.
     */
    override suspend fun getEvents(page: Int): Boolean? {
        // The network call runs on the IO dispatcher. Results reach LiveData on the main thread.
        return withContext(Dispatchers.IO) {
            var result: List<Event>? = null
            try {
                // Events are requested by the uniqNumber of the posted facility info, or with an
                // empty string while none is loaded.
                val eventUniqNumberStr = actualFacilityInfo.value?.uniqNumber ?: ""
                val response: Response<ResultsDto> = api.getEvents(page, eventUniqNumberStr)
                if (response.isSuccessful) {
                    val currentResult = response.body()?.toResult()
                    if (currentResult != null) {
                        result = currentResult.results
                    } else {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(response.code(), response.body().toString())
                        )
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val unauthorizedErrorMessage = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(response.code(), unauthorizedErrorMessage)
                    )
                } else {
                    val errorMessage = response.errorBody()?.string().toString()
                    val obj = try {
                        Gson().fromJson<ResultsDto>(errorMessage, ResultsDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(response.code(), errorMessage)
                    )
                }
            } catch (ex: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(ex.message.toString()))
            } catch (ex: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(ex.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
            // The merge runs on the main thread with a direct value assignment, so the read of the
            // current list and the write of the merged one are not interleaved with another page's
            // merge through a pending postValue.
            result?.let { currentList ->
                // Only the first event of each day shows the date header
                withContext(Dispatchers.Main) { _events.value = (_events.value ?: emptyList()).let { oldList ->
                    val finalList = (oldList + currentList)
                    // Example: an old list with two events on day D1 plus a new page with one
                    // event on D1 and one on D2 gives a D1 group of three, where only the first
                    // shows the date, and a D2 group of one. Because groupBy keeps first-seen
                    // order, the days appear in order of their first event and same-day events are
                    // pulled together. The flag is set again on the existing Event objects on
                    // every merge.
                    finalList.groupBy { it.localDt }
                        .values.map { list ->
                            list.mapIndexed { index, event ->
                                event.isDateVisible = index == 0
                                event
                            }
                        }.flatten()
                } }
            }
            // A failed call leaves result null, so the safe call returns null rather than false.
            return@withContext result?.isNotEmpty()
        }
    }

    /**
     * Loads access entries for objectId. The body is a map: each value is mapped to a
     * PersonsAccess and given its key as id.
     */
    override suspend fun getPersonsAccess(user: User?) {
        withContext(Dispatchers.IO) {
            // Failed calls are reported to ApiExceptionHandler and give null
            val tempList: List<PersonsAccess>? = try {
                val response = api.getPersonsAccess(objectId)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // Example: an entry keyed 7 becomes one PersonsAccess whose id is 7; the
                        // number of entries in the list equals the number of keys.
                        body.map { it.value.toPersonAccess().apply { id = it.key } }
                    } else {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(response.code(), response.body().toString())
                        )
                        null
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                    )
                    null
                } else {
                    val errorText = response.errorBody()?.string().toString()
                    val error = ErrorState.UnsuccessfulCallError(response.code(), errorText)
                    try {
                        Gson().fromJson(errorText, Map::class.java)
                    } catch (exception: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(error)
                    null
                }
            } catch (exception: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(exception.message.toString()))
                null
            } catch (exception: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(exception.message.toString()))
                null
            } catch (exception: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(exception.message.toString()))
                null
            }
            // Failures post nothing, so personsAccess keeps its previous list instead of being
            // cleared.
            if (tempList != null) {
                _personsAccess.postValue(tempList)
            }
        }
    }

    /**
     * Sends an alarm for objectId together with the facility's coordinates and fires sendAlarm
     * only after a 2xx with a body; every failure is reported and fires nothing.
     */
    override suspend fun sendAlarm() {
        withContext(Dispatchers.IO) {
            // Without posted facility info, both coordinates fall back through orZero.
            val latitude = actualFacilityInfo.value?.lat.orZero()
            val longitude = actualFacilityInfo.value?.lng.orZero()
            val isSent = try {
                val response = api.sendAlarm(AlarmDtoRequest(objectId, latitude, longitude))
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        true
                    } else {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(response.code(), response.body().toString())
                        )
                        false
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                    )
                    false
                } else {
                    val errorText = response.errorBody()?.string().toString()
                    val error = ErrorState.UnsuccessfulCallError(response.code(), errorText)
                    try {
                        Gson().fromJson(errorText, Any::class.java)
                    } catch (exception: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(error)
                    false
                }
            } catch (exception: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(exception.message.toString()))
                false
            } catch (exception: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(exception.message.toString()))
                false
            } catch (exception: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(exception.message.toString()))
                false
            }
            if (isSent) {
                _sendAlarm.postValue(Unit)
            }
        }
    }

    /**
     * Fetches trust persons and returns how many the server sent, or the orZero result on failure.
     * If any server person is blocked, the cached list is first reposted with every person marked
     * blocked. The server list is then posted when the cache was empty, or when at least one
     * server person is not blocked. Example: cache [A, B] with server [A blocked, B blocked]
     * leaves [A, B] both blocked; server [A blocked, B free] posts the blocked copy and then the
     * server list, which becomes the final value.
     */
    override suspend fun getTrustPersons(): Int = withContext(Dispatchers.IO) {
        val trustPersonsFromServer: List<TrustPerson>? = try {
            val response = api.getTrustPersons(objectId)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    body.map { it.toTrustPerson() }
                } else {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    )
                    null
                }
            } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                )
                null
            } else {
                val errorText = response.errorBody()?.string().toString()
                val error = ErrorState.UnsuccessfulCallError(response.code(), errorText)
                try {
                    Gson().fromJson(errorText, List::class.java)
                } catch (exception: JsonSyntaxException) {
                }
                ApiExceptionHandler.handle(error)
                null
            }
        } catch (exception: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(exception.message.toString()))
            null
        } catch (exception: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(exception.message.toString()))
            null
        } catch (exception: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(exception.message.toString()))
            null
        }
        if (trustPersonsFromServer != null) {
            val currentTrustPersons = _trustPersons.value ?: emptyList()
            // blocked is nullable, so only an explicit true counts here, while the check below
            // treats null as not blocked.
            val hasBlockedPerson = trustPersonsFromServer.any { it.blocked == true }
            if (hasBlockedPerson) {
                // Any blocked person from the server marks every known person as blocked
                val trustPersonsMarkedBlocked = currentTrustPersons.map { it.copy(blocked = true) }
                // Equality compares the persons by value, so a cache that is already fully blocked
                // equals its copy and no redundant post is made.
                if (trustPersonsMarkedBlocked != currentTrustPersons) {
                    _trustPersons.postValue(trustPersonsMarkedBlocked)
                }
            }
            if (currentTrustPersons.isNotEmpty()) {
                val hasActivePerson = trustPersonsFromServer.any { it.blocked != true }
                if (hasActivePerson) {
                    _trustPersons.postValue(trustPersonsFromServer)
                }
            } else {
                _trustPersons.postValue(trustPersonsFromServer)
            }
        }
        // A failed call leaves no list, and its null size goes through orZero.
        trustPersonsFromServer?.size.orZero()
    }




	/**
	 * Runs runAddOrEditPerson on the IO dispatcher and returns its PersonActionResult unchanged.
	 */
	override suspend fun addOrEditPerson(isAdd: Boolean, person: TrustPersonRequest, number: String): PersonActionResult = withContext(Dispatchers.IO){
		runAddOrEditPerson(isAdd, person, number)
	}

	/**
	 * Deletes the person by number on the server; only after a 2xx with a body is the person
	 * removed from the cached list and the rest renumbered. Every failure is reported and leaves
	 * the cache as it was.
	 */
	override suspend fun deleteTrustPerson(person: TrustPerson) = withContext(Dispatchers.IO){
		var isCallSuccessful = false
		try {
			val response = api.deleteTrustPerson(objectId, person.number)
			if (response.isSuccessful){
				if (response.body() != null) {
					isCallSuccessful = true
				} else {
					val message = response.body().toString()
					ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), message))
				}
			} else {
				if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
					val message = response.errorBody()?.string().toString()
					ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), message))
				} else {
					val message = response.errorBody()?.string().toString()
					val error = ErrorState.UnsuccessfulCallError(response.code(), message)
					try {
						Gson().fromJson(message, DeleteTrustPersonDto::class.java)
					} catch (e: JsonSyntaxException) {}
					ApiExceptionHandler.handle(error)
				}
			}
		} catch (e: SocketTimeoutException) {
			ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
		} catch (e: UnknownHostException) {
			ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
		} catch (e: IOException) {
			ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
		}
		if (isCallSuccessful) {
			// The cached list itself is modified and then posted again
			@Suppress("UNCHECKED_CAST")
			val list = (trustPersons.value ?: emptyList()) as MutableList<TrustPerson>
			// remove matches by equals, so it removes the first cached person equal to the one
			// passed in; with no match the list stays the same but is still renumbered and posted.
			list.remove(person)
			// Priorities are rebuilt from 1 in list order; for example, removing the second of
			// three persons leaves priorities 1 and 2.
			list.forEachIndexed { index, trustPerson -> trustPerson.priority = index + 1 }
			_trustPersons.postValue(list)
		}
	}

	/**
	 * Reads the outcome of the last person action for objectId. Element 0 is read as an integer
	 * code and element 1 as an optional message. A failed call, an empty list or a non-numeric
	 * first element all give code 2, and codes 2 and 3 mark every cached trust person blocked.
	 */
	internal suspend fun checkResult(): PersonActionResult {
		var result: List<String?> = listOf()
		try {
			val response = api.checkResult(this.objectId)
			if (response.isSuccessful){
				if (response.body() != null) {
					result = response.body()!!
				} else {
					val message = response.body().toString()
					ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), message))
				}
			} else {
				if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
					val message = response.errorBody()?.string().toString()
					ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), message))
				} else {
					val message = response.errorBody()?.string().toString()
					val error = ErrorState.UnsuccessfulCallError(response.code(), message)
					try {
						Gson().fromJson(message, List::class.java)
					} catch (e: JsonSyntaxException) {}
					ApiExceptionHandler.handle(error)
				}
			}
		} catch (e: SocketTimeoutException) {
			ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
		} catch (e: UnknownHostException) {
			ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
		} catch (e: IOException) {
			ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
		}
		val firstElem = result.getOrNull(0)
		// Examples: ["1", "done"] gives code 1 with message "done"; ["x"] gives code 2 with a null
		// message; an empty list also gives 2.
		val resultCode = firstElem?.toIntOrNull() ?: 2
		// The blocked flag is set directly on the cached objects without a post, so observers are
		// not notified by this step.
		if (resultCode == 2 || resultCode == 3){
			trustPersons.value?.forEach { person -> person.blocked = true }
		}
		return PersonActionResult(resultCode, result.getOrNull(1))
	}

	/**
	 * Renames the current facility on the server and applies the name returned in the response,
	 * not the requested one, directly to the matching entry in main and to actualFacilityInfo.
	 * Nothing is posted, so observers learn of it only on their next read or the next post.
	 */
	override suspend fun changeNameFacility(name: String) = withContext(Dispatchers.IO){
		var result : FacilityName? = null
		try {
			val response = api.changeFacilityName(this@MainRepositoryImpl.objectId,
				FacilityNameDto(name))
			if (response.isSuccessful){
				if (response.body() != null) {
					result = response.body()!!.toFacilityName()
				} else {
					val message = response.body().toString()
					ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), message))
				}
			} else {
				if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
					val message = response.errorBody()?.string().toString()
					ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), message))
				} else {
					val message = response.errorBody()?.string().toString()
					val error = ErrorState.UnsuccessfulCallError(response.code(), message)
					try {
						Gson().fromJson(message, FacilityNameDto::class.java)
					} catch (e: JsonSyntaxException) {}
					ApiExceptionHandler.handle(error)
				}
			}
		} catch (e: SocketTimeoutException) {
			ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
		} catch (e: UnknownHostException) {
			ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
		} catch (e: IOException) {
			ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
		}
		val newName = result?.name
		if (newName != null) {
			_main.value?.forEach {
				// objectId is parsed for each entry; a value that is not numeric falls back
				// through orZero before being compared with rid.
				if (it.rid == this@MainRepositoryImpl.objectId.toIntOrNull().orZero()){
					it.name = newName
				}
			}
			// A failed call leaves newName null, so neither main nor actualFacilityInfo is
			// touched.
			_actualFacilityInfo.value?.name = newName
		}
	}

    /**
     * Sends a new door-phone code for objectId without switching dispatcher. Nothing is returned
     * or stored; only failures have an effect, through ApiExceptionHandler.
     */
    override suspend fun setDoorPhone(code: String) {
        try {
            // run makes the Response the receiver, so this inside the block refers to the
            // Response, not to the repository.
            api.setDoorPhone(objectId, FacilityDoorPhoneDto(code)).run {
                if (this.isSuccessful) {
                    this.body()?.let {
                        it.toFacilityDoorPhone().code
                    } ?: ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            this.code(),
                            this.body().toString()
                        )
                    )
                } else if (!this.isSuccessful && this.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val apiError: String = this.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            this.code(),
                            apiError
                        )
                    )
                } else {
                    val apiError: String = this.errorBody()?.string().toString()
                    // The parsed error body is not used; only a malformed body is tolerated here
                    try {
                        Gson().fromJson(apiError, FacilityDoorPhoneDto::class.java)
                    }catch (e: JsonSyntaxException){}

                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            this.code(),
                            apiError
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
        }
    }

    /**
     * Returns the door-phone code for objectId; every failure, and a body whose mapped code is
     * null, ends as an empty string.
     */
    override suspend fun getDoorPhone(): String = withContext(Dispatchers.IO) {
        var doorPhoneCode: String? = null
        try {
            api.getDoorPhone(objectId).run {
                if (this.isSuccessful) {
                    this.body()?.let {
                        doorPhoneCode = it.toFacilityDoorPhone().code
                    } ?: ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            this.code(),
                            this.body().toString()
                        )
                    )
                } else if (!this.isSuccessful && this.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val apiError: String = this.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            this.code(),
                            apiError
                        )
                    )
                } else {
                    val apiError: String = this.errorBody()?.string().toString()
                    // The parsed error body is not used; only a malformed body is tolerated here
                    try {
                        Gson().fromJson(apiError, FacilityDoorPhoneDto::class.java)
                    }catch (e: JsonSyntaxException){}

                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            this.code(),
                            apiError
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
        }
        // An empty string stands for "no code", so callers cannot tell a failed call from a
        // facility with an empty code.
        doorPhoneCode ?: ""
    }

    /**
     * Sends the facility coordinates and objectId for a check and returns true only when the
     * mapped result's success field is neither null nor empty. Every failure, including thrown
     * network errors, gives false.
     */
    override suspend fun ktsvCheck(): Boolean {
        try {
            api.ktsvCheck(KtsvRequest(actualFacilityInfo.value?.lat.orZero(), actualFacilityInfo.value?.lng.orZero(), objectId)).run {
                if (this.isSuccessful) {
                    this.body()?.let {
                        val ktsv = it.toKts()
                        // let is inline, so this return leaves ktsvCheck itself with the result,
                        // and the handlers after the elvis run only when the body is missing.
                        return !ktsv.success.isNullOrEmpty()
                    } ?: ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            this.code(),
                            this.body().toString()
                        )
                    ).let {
                        return false
                    }
                } else if (!this.isSuccessful && this.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val apiError: String = this.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            this.code(),
                            apiError
                        )
                    )
                        .let {
                            return false
                        }
                } else {
                    val apiError: String = this.errorBody()?.string().toString()
                    // The parsed error body is not used; only a malformed body is tolerated here
                    try {
                        Gson().fromJson(apiError, KtsDto::class.java)
                    }catch (e: JsonSyntaxException){}

                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            this.code(),
                            apiError
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
        }
        return false
    }

    /**
     * Starts a test of one zone on the current facility for ten minutes from now. Once the server
     * accepts, createTestPeriod repeats its lookup until test data is returned. The same cause and
     * uniqNumber are used for both requests, and the cause includes the start time.
     */
    override suspend fun ktsCheck(kts: Zone): TestZone? {
        return withContext(Dispatchers.IO) {
            var ktsv: Ktsv? = null
            val calendar = Calendar.getInstance()
            val begin = calendar.time.formatString(DateFormat.DATE_TIME)
            // finish is begin plus 10 minutes, both formatted with DateFormat.DATE_TIME.
            calendar.add(Calendar.MINUTE, 10)
            val finish = calendar.time.formatString(DateFormat.DATE_TIME)
            val cause = "KTS TEST ANDROID $begin"
            val installationUniqueNumber = actualFacilityInfo.value?.uniqNumber.orEmpty()
            // The zone code is split on dots, and parts 1 and 2 become area and zone; for example,
            // "a.b.c" sends area "b" and zone "c". A code with fewer than three parts makes the
            // indexing below throw an exception that none of the handlers here catch.
            val facilityZone = kts.code.split('.')

            try {
                with(
                    api.ktsTestCheck(
                        KtsRequest(
                            area = facilityZone[1],
                            zone = facilityZone[2],
                            cause = cause,
                            objectId = installationUniqueNumber,
                            from = begin,
                            to = finish
                        )
                    )
                ) {
                    if (isSuccessful) {
                        ktsv = body()?.toKts()

                        if (ktsv == null) {
                            ApiExceptionHandler.handle(
                                ErrorState.ResponseBodyError(
                                    code = code(),
                                    message = body().toString()
                                )
                            )
                        }

                    } else {

                        when (code()) {
                            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                ApiExceptionHandler.handle(
                                    ErrorState.UnauthorizedError(code = code(), message = errorBody()?.string().toString())
                                )
                            }
                            else -> {
                                val errorMessage = errorBody()?.string().toString()
                                val newError = try {
                                    Gson().fromJson(errorMessage, KtsDto::class.java)
                                } catch (e: JsonSyntaxException) {
                                    null
                                }
                                ApiExceptionHandler.handle(
                                    ErrorState.UnsuccessfulCallError(
                                        code = code(),
                                        message = errorMessage
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(message = e.message.toString()))

            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(message = e.message.toString()))

            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(message = e.message.toString()))
            }

            if (ktsv == null) {
                return@withContext null
            } else {
                // Only a successful, mapped start leads on to createTestPeriod; a null ktsv
                // returns null without waiting.
                return@withContext createTestPeriod(cause, installationUniqueNumber)
            }
        }
    }

    // Polls the server once a second until the system-on-test data arrives.
    private suspend fun createTestPeriod(cause: String, installationUniqueNumber: String): TestZone? {
        // Set only once data arrives, so the returned value is never null when the loop exits
        // normally.
        var testZone: TestZone? = null

        do {
            // Reset on every round, so the result of an earlier request cannot end the loop.
            var systemOnTest: SystemOnTest? = null

            try {
                with(
                    api.getSystemOnTest(SystemOnTestRequest(cause = cause,
                        objectId = installationUniqueNumber))
                ) {
                    if (isSuccessful) {
                        systemOnTest = body()?.toSystemOnTest()

                        if (systemOnTest == null) {
                            ApiExceptionHandler.handle(ErrorState.ResponseBodyError(code = code(),
                                message = body().toString()))
                        }
                    } else {

                        when (code()) {
                            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                ApiExceptionHandler.handle(ErrorState.UnauthorizedError(code = code(),
                                    message = errorBody()?.string().toString()))
                            }
                            else -> {
                                val errorMessage = errorBody()?.string().toString()
                                val newError = try {
                                    Gson().fromJson(errorMessage, SystemOnTestDto::class.java)
                                } catch (e: JsonSyntaxException) {
                                    null
                                }
                                ApiExceptionHandler.handle(
                                    ErrorState.UnsuccessfulCallError(
                                        code = code(),
                                        message = errorMessage
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(message = e.message.toString()))
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(message = e.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(message = e.message.toString()))
            }

            // A failed request and a response without data are treated alike: wait one second and
            // send the same request again, with each failure reported on its own round.
            val zone = systemOnTest?.data
            if (zone != null) {
                testZone = zone
            } else {
                delay(1000)
            }
        } while (zone == null)

        return testZone
    }

    /**
     * Waits in stopTest until the server confirms the stop, then loads the panic signals for the
     * current facility since testZone.from and returns them, or null after a reported failure.
     */
    override suspend fun stopCheckKts(testZone: TestZone): PanicSignals? = withContext(Dispatchers.IO) {
        // stopTest returns only true, so its result carries no information and is not checked.
        stopTest(testZone)
        try {
            val stopCheckKtsRequest = PanicSignalsRequest(
                actualFacilityInfo.value?.uniqNumber ?: "", testZone.from
            )
            val response = api.getPanicSignals(stopCheckKtsRequest)
            when {
                response.isSuccessful -> {
                    val panicSignalsDto = response.body() ?: run {
                        val responseBodyErr = ErrorState.ResponseBodyError(response.code(), response.body().toString())
                        ApiExceptionHandler.handle(responseBodyErr)
                        return@withContext null
                    }
                    panicSignalsDto.toPanicSignals()
                }
                !response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    val error = ErrorState.UnauthorizedError(
                        response.code(), response.errorBody()?.string().toString()
                    )
                    ApiExceptionHandler.handle(error)
                    null
                }
                else -> {
                    val errorBody = response.errorBody()?.string().toString()
                    val error = ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                    try { Gson().fromJson(errorBody, PanicSignalsDto::class.java) } catch (_: JsonSyntaxException){}
                    ApiExceptionHandler.handle(error)
                    null
                }
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            null
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            null
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            null
        }
    }

    /**
     * Loads one page of commands for the objectId passed in, not the current facility, and
     * converts the wrapper with CommandsConverter. Every failure gives PagingData(null) instead of
     * null, so callers always receive a PagingData.
     */
    override suspend fun getCommands(objectId: String, page: Int): PagingData<Command> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.getCommands(objectId, page)
                when {
                    response.isSuccessful -> {
                        val listContainer = response.body() ?: run {
                            val responseBodyErr =
                                ErrorState.ResponseBodyError(response.code(), response.body().toString())
                            ApiExceptionHandler.handle(responseBodyErr)
                            return@withContext PagingData(null)
                        }
                        // toPagingData turns the wrapper and its items into PagingData through
                        // CommandsConverter.
                        listContainer.toPagingData(CommandsConverter)
                    }
                    !response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        val error = ErrorState.UnauthorizedError(
                            response.code(), response.errorBody()?.string().toString()
                        )
                        ApiExceptionHandler.handle(error)
                        PagingData(null)
                    }
                    else -> {
                        val errorBody = response.errorBody()?.string().toString()
                        val error = ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                        try {  Gson().fromJson(errorBody, ListWrapperDto::class.java) } catch (_: JsonSyntaxException){}
                        ApiExceptionHandler.handle(error)
                        PagingData(null)
                    }

                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
                PagingData(null)
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
                PagingData(null)
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
                PagingData(null)
            }
        }

    // Retries once a second until the server confirms the stop with success == "true".
    private suspend fun stopTest(testZone: TestZone): Boolean {
        // Each round sends the stop request again, so a failure lasting n seconds produces about n
        // reports to ApiExceptionHandler.
        while (true) {
            val responseBody: SuccessDto? =
                try {
                    val response = api.stopCheckKts(
                        StopCheckKtsRequest(actualFacilityInfo.value?.uniqNumber ?: "", testZone.oosid)
                    )
                    when {
                        response.isSuccessful -> {
                            response.body() ?: run {
                                val responseBodyErr =
                                    ErrorState.ResponseBodyError(response.code(), response.body().toString())
                                ApiExceptionHandler.handle(responseBodyErr)
                                null
                            }
                        }
                        !response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            val error = ErrorState.UnauthorizedError(
                                response.code(), response.errorBody()?.string().toString()
                            )
                            ApiExceptionHandler.handle(error)
                            null
                        }
                        else -> {
                            val errorBody = response.errorBody()?.string().toString()
                            val error = ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                            try { Gson().fromJson(errorBody, SuccessDto::class.java) } catch (_: JsonSyntaxException){}
                            ApiExceptionHandler.handle(error)
                            null
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
                    null
                } catch (e: UnknownHostException) {
                    ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
                    null
                } catch (e: IOException) {
                    ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
                    null
                }
            // A body whose success field is anything other than "true" counts the same as a failed
            // request.
            if (responseBody?.success == "true") {
                return true
            }
            delay(1000)
        }
    }

    // One load at a time: two loads at once would both fill the shared facilityList.
    private val mainLoad = Mutex()

    /**
     * withLock makes a second caller wait until the first load has posted, so each load begins
     * from a cleared facilityList and facilityPage back at 1.
     */
    override suspend fun getMain() = mainLoad.withLock {
        withContext(Dispatchers.IO) {
            facilityList.clear()
            recurseMain()
            // A copy is posted, so a later clear or addAll on facilityList cannot change what
            // observers already hold.
            _main.postValue(facilityList.toList())
        }
    }

    /**
     * Requests pages from facilityPage upward, adding each page's results to facilityList, and
     * stops after the first page whose next field is null or empty. Example: page 1 with a next
     * field and page 2 without give two requests, facilityPage moves from 1 to 2 and is then reset
     * to 1.
     */
    private suspend fun recurseMain() {
        do {
            /*** Выполнение запроса за одной страничкой*/
            val res: Main<Facility>? = try {
                /*** Удачный ответ*/
                val response = api.getMain(facilityPage)
                if (response.isSuccessful){
                    response.body()?.let{
                        it.toMain()
                    }?:let{
                        /**Не удалось получить тело ответа*/
                        val strBody = response.body().toString()
                        val err: ErrorState = ErrorState.ResponseBodyError(response.code(), strBody)
                        ApiExceptionHandler.handle(err)
                        null
                    }
                /*** Не удачный ответ, но получен код статуса*/
                }else if (!response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    /** unauthorized*/
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnauthorizedError(response.code(), strError)
                    ApiExceptionHandler.handle(err)
                    null
                }else{
                    /*** Исключительный случай
                     * попыщка распарсить ошибку*/
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnsuccessfulCallError(response.code(), strError)
                    try {
                        Gson().fromJson(strError, ListWrapperDto::class.java)
                    }catch (ex: JsonSyntaxException){
                        /***не удалось распарсить*/
                    }
                    ApiExceptionHandler.handle(err)
                    null
                }
            /** 
            * в ходе запроса возникла ошибка 
            * таймаут*/
            } catch (ex: SocketTimeoutException) {
                val err: ErrorState = ErrorState.TimeOutCallError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            /** ошибка домена*/
            } catch (ex: UnknownHostException){
                val err: ErrorState = ErrorState.UnknownHostError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            /** ошибка запроса*/
            } catch (ex: IOException){
                val err: ErrorState = ErrorState.RequestError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            }
            // A failed page gives res null and adds nothing.
            facilityList.addAll(res?.results?: emptyList())
            
            // With res null, next is null too, so a failed page stops paging just as the last page
            // does; the results of pages already fetched stay in facilityList.
            if (res?.next.isNullOrEmpty())
                break
            else
                facilityPage++
        } while (true)
        
        // Reset so the next getMain starts again from page 1.
        facilityPage = 1
    }

    /**
     * Falls back to objectId when no id is given.
     */
    private fun getTargetObject(objectId: String?): String {
        // Only null falls back; for example, null with objectId "42" gives "42", while an explicit
        // empty string is passed on unchanged.
        return objectId ?: this.objectId
    }

    /*** Получение общего баланса*/
    internal suspend fun getBalanceFacility(): Balance? {
        // Maps the whole account balance without filtering; getNegativeBalance sends the same
        // request and picks out entries instead.
        return withContext(Dispatchers.IO) {
            try {
                val response = api.getBalance()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        body.toBalance()
                    } else {
                        val strBody = response.body().toString()
                        val err: ErrorState = ErrorState.ResponseBodyError(response.code(), strBody)
                        ApiExceptionHandler.handle(err)
                        null
                    }
                } else if (!response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnauthorizedError(response.code(), strError)
                    ApiExceptionHandler.handle(err)
                    null
                } else {
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnsuccessfulCallError(response.code(), strError)
                    try {
                        Gson().fromJson(strError, BalanceDto::class.java)
                    } catch (e: JsonSyntaxException){
                        // не удалось распарсить
                    }
                    ApiExceptionHandler.handle(err)
                    null
                }
            } catch (ex: SocketTimeoutException) {
                val err: ErrorState = ErrorState.TimeOutCallError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            } catch (ex: UnknownHostException) {
                val err: ErrorState = ErrorState.UnknownHostError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            } catch (ex: IOException) {
                val err: ErrorState = ErrorState.RequestError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            }
        }
    }

    /**
     * Sends the same balance request as getBalanceFacility but returns only one detailed entry,
     * one whose key appears in the body's mmArg list and whose getDouble() value is below zero. It
     * returns null when no entry qualifies or the call fails. A body without mmArg matches
     * nothing.
     */
    internal suspend fun getNegativeBalance(): NegativeBalance? {
        return withContext(Dispatchers.IO) {
            try {
                val response = api.getBalance()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        //Находим статью, по которой баланс отрицательный
                        val balance: Balance = body.toBalance()
                        // filter keeps the map's iteration order, so the first qualifying entry in
                        // the detailed balance is the one returned.
                        val detailedBalance = balance.detailed.filter{ detailedItem ->
                            (body.mmArg?:emptyList()).contains(detailedItem.key)
                                    &&
                                    detailedItem.value.getDouble() < 0
                        }
                        // The return on the first entry leaves the whole block, so at most one
                        // NegativeBalance is produced even when several entries qualify.
                        detailedBalance.entries.forEach {
                            return@withContext NegativeBalance(
                                it.key,
                                it.value.orEmpty()
                            )
                        }
                        return@withContext null
                        
                    } else {
                        val strBody = response.body().toString()
                        val err: ErrorState = ErrorState.ResponseBodyError(response.code(), strBody)
                        ApiExceptionHandler.handle(err)
                        null
                    }
                } else if (!response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnauthorizedError(response.code(), strError)
                    ApiExceptionHandler.handle(err)
                    null
                } else {
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnsuccessfulCallError(response.code(), strError)
                    try {
                        Gson().fromJson(strError, BalanceDto::class.java)
                    } catch (e: JsonSyntaxException){
                        // не удалось распарсить
                    }
                    ApiExceptionHandler.handle(err)
                    null
                }
            } catch (ex: SocketTimeoutException) {
                val err: ErrorState = ErrorState.TimeOutCallError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            } catch (ex: UnknownHostException) {
                val err: ErrorState = ErrorState.UnknownHostError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            } catch (ex: IOException) {
                val err: ErrorState = ErrorState.RequestError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            }
        }
    }

    /**
     * Resets state for a new session: it clears the database through clearDB, posts null to the
     * listed LiveData fields, removes the widget data, empties objectId and facilityList and
     * cancels the block timer. The posts are asynchronous, while the objectId and facilityList
     * resets take effect immediately.
     */
    override suspend fun clear() {
        clearDB()
        _negativeBalance.postValue(null)
        _personsAccess.postValue(null)
        _helpInfo.postValue(null)
        _main.postValue(null)
        _frozenInfo.postValue(null)
        dataStore.deleteResult(stringPreferencesKey("WIDGET_DATA"))
        _actualFacilityInfo.postValue(null)
        _widgets.postValue(null)
        _trustPersons.postValue(null)
        _securityControl.postValue(null)
        _events.postValue(null)
        objectId = ""
        facilityList.clear()
        // Cancelling the pending setBlock timer prevents it from reloading a facility after the
        // reset.
        jobUpdateFacility?.cancel()
    }

    /**
     * ObjectCodeChangePossibilityFetcher gets this repository and the objectId passed in, which
     * may differ from the current facility.
     */
    override suspend fun getObjectCodeChangePossibility(objectId: String): ObjectCodeChangePossibility? =
        withContext(Dispatchers.IO) { ObjectCodeChangePossibilityFetcher(this@MainRepositoryImpl, objectId).fetch() }

    override suspend fun generateUserPass(facilityId: String, area: String, userId: String): String? = withContext(Dispatchers.IO) {
        generateUserPassCode(facilityId, area, userId)
    }

    /**
     * getPhoto takes the id as text while savePhoto and deletePhoto take the Int rid; both build
     * "<id>_PHOTO_FACILITY", so "42" and 42 refer to the same stored uri.
     */
    override suspend fun getPhoto(objectId: String) =
        getResult(stringPreferencesKey("${objectId}_PHOTO_FACILITY"))

    override suspend fun deletePhoto(rid: Int) {
        deleteResult(stringPreferencesKey("${rid}_PHOTO_FACILITY"))
    }

    override suspend fun savePhoto(uri: String, rid: Int) {
        saveResult(stringPreferencesKey("${rid}_PHOTO_FACILITY"), uri)
    }

    // Merges the default controls with the saved widget settings of the current facility.
    internal suspend fun actualWidgets(facilityInfo: FacilityInfo, isDmmForBalance: Boolean) = withContext(Dispatchers.IO) {
        // Saved widget settings are read from "<objectId>_WIDGETS". When there are none, the
        // defaults from Controls.getControls are returned in their own order, adjusted only for
        // security and balance.
        val list = getList("${objectId}_WIDGETS".toString())
        if (list.isNullOrEmpty()) {
            val controls = Controls.getControls(context)
            // In the default path, a security control is enabled only when the facility allows
            // control and the owner flag is set; other controls keep the enabled flag they came
            // with.
            controls.forEach { control ->
                if (control.isControlSecurity) {
                    control.isWidgetEnabled = facilityInfo.isEnabledControl() && control.isEnableByOwner
                }
                // The balance widget is found by its localized title, so renaming that string
                // resource changes which control this matches.
                if (control.title == context.getString(R.string.main_balance)) {
                    control.isEnableByOwner = isDmmForBalance
                }
            }
            return@withContext controls
        }
        val controls = Controls.getControls(context)
        // Each default control takes the position and enabled flag of the saved entry with the
        // same title. A control with no saved entry gets a null position and ends up disabled.
        // sortedBy places null positions first, because Kotlin orders null before any value, and
        // controls with equal positions keep their default order.
        return@withContext controls.map { control ->
            val savedWidget = list.firstOrNull { saved -> saved.title == control.title }
            control.apply {
                position = savedWidget?.position
                // A security control is forced off when the facility does not allow control.
                // Otherwise, and for every other control, the flag is the saved isEnable, false
                // through orFalse when absent, combined with the owner flag. Example: saved
                // isEnable true with isEnableByOwner false gives false.
                isWidgetEnabled = if (control.isControlSecurity) if (!facilityInfo.isEnabledControl()) false else savedWidget?.isEnable.orFalse() && control.isEnableByOwner else savedWidget?.isEnable.orFalse() && control.isEnableByOwner
                if (control.title == context.getString(R.string.main_balance)) isEnableByOwner = isDmmForBalance
            }
        }.sortedBy { it.position }
    }
}
