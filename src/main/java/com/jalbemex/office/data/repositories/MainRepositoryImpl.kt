package com.jalbemex.office.data.repositories

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.request.PushAlarmStatusRequest
import com.jalbemex.office.data.dto.response.PushAlarmStatusDto
import com.jalbemex.office.data.dto.response.toPushAlarmStatus
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.enums.ResumeFrozenResult
import com.jalbemex.office.domain.model.Event
import com.jalbemex.office.domain.model.Facility
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.model.FrozenInfo
import com.jalbemex.office.domain.model.HelpInfo
import com.jalbemex.office.domain.model.InfoOfMessage
import com.jalbemex.office.domain.model.NegativeBalance
import com.jalbemex.office.domain.model.PersonsAccess
import com.jalbemex.office.domain.model.PushAlarmStatus
import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.errors.ErrorState
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainRepositoryImpl(
    private val context: Context,
    private val api: MainApi,
    private val dataStore: DataStore
) : BaseRepositoryImpl(), MainRepository {

    private var jobUpdateFacility: Job? = null

    override var objectId: String = ""
    private val facilityList = ArrayList<Facility>()
    private var facilityPage: Int = 1
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others launched in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _personsAccess = MutableLiveData<List<PersonsAccess>>()
    override val personsAccess: LiveData<List<PersonsAccess>> = _personsAccess

    private val _blockFacilityControl = MutableLiveData<Boolean>()
    override val blockFacilityControl: LiveData<Boolean> = _blockFacilityControl

    private val _trustPersons = MutableLiveData<List<TrustPerson>>()
    override val trustPersons: LiveData<List<TrustPerson>> = _trustPersons

    private val _helpInfo = SingleLiveEvent<HelpInfo>()
    override val helpInfo: LiveData<HelpInfo> = _helpInfo

    private val _main = MutableLiveData<List<Facility>>()
    override val main: LiveData<List<Facility>> = _main

    private val _events = MutableLiveData<List<Event>>()
    override val events: LiveData<List<Event>> = _events

    private val _frozenInfo = MutableLiveData<FrozenInfo>()
    override val frozenInfo: LiveData<FrozenInfo> = _frozenInfo

    private val _negativeBalance = MutableLiveData<NegativeBalance>()
    override val negativeBalance: LiveData<NegativeBalance> = _negativeBalance

    private val _actualFacilityInfo = MutableLiveData<FacilityInfo>()
    override val actualFacilityInfo: LiveData<FacilityInfo> = _actualFacilityInfo

    private val _widgets = MutableLiveData<List<FacilityControls>>()
    override val widgets: LiveData<List<FacilityControls>> = _widgets

    private val _securityControl = MutableLiveData<String>()
    override val securityControl: LiveData<String> = _securityControl

    private val _infoOfMessage = SingleLiveEvent<InfoOfMessage>()
    override val infoOfMessage: LiveData<InfoOfMessage> = _infoOfMessage

    private val _sendAlarm = SingleLiveEvent<Unit>()
    override val sendAlarm: LiveData<Unit> = _sendAlarm

    private val _resumeFrozenStatus = SingleLiveEvent<ResumeFrozenResult>()
    override val resumeFrozenStatus: LiveData<ResumeFrozenResult> = _resumeFrozenStatus

    /**
     * Returns only after both launched loads finish, because withContext waits for its child
     * coroutines. The loads themselves run concurrently.
     */
    override suspend fun initMain() {
        withContext(Dispatchers.IO) {

            val key: Preferences.Key<Int> = PreferencesKeys.intKey("ACTUAL_FACILITY")
            // Null when no facility was ever stored, and passed on to restoreActualFacility as is.
            val keyObj: Int? = getResult(key)

            // Load the negative balance only once
            if (_negativeBalance.value == null) {
                launch {
                    getNegativeBalance()
                }
            }
            launch {
                // A plain this inside launch would be the coroutine scope, so the repository is
                // named explicitly.
                restoreActualFacility(this@MainRepositoryImpl, keyObj)
            }
        }
    }

    override suspend fun setupSecurityControl() {
        withContext(Dispatchers.IO) {
            val key: Preferences.Key<String> = PreferencesKeys.stringKey("SECURITY_CONTROL")
            val keyObj : String? = getResult(key)
            // Falls back to "BUTTONS" when nothing is stored. postValue is used because this runs
            // off the main thread.
            _securityControl.postValue(keyObj ?: "BUTTONS")
        }
    }

    /**
     * Every failure, including a successful response with no body, is reported through
     * ApiExceptionHandler and yields null. Only I/O exceptions are caught; anything else
     * propagates to the caller.
     */
    override suspend fun pushCheckAlarmStatus(alarmId: Int, objectId: String): PushAlarmStatus? {
        return try {
            val response = api.pushCheckAlarmStatus(PushAlarmStatusRequest(alarmId, objectId))
            if (response.isSuccessful) {
                response.body()?.toPushAlarmStatus() ?: run {
                    // The body is null on this path, so the message is the literal text "null".
                    val errorMessage = response.body().toString()
                    ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), errorMessage))
                    null
                }
            } else {
                if (response.code() == 401) {
                    // string() consumes the error body, so it is read only once per branch. With
                    // no error body, the message becomes "null".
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

}
