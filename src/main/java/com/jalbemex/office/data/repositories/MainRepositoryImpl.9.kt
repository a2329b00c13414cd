package com.jalbemex.office.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.request.AlarmDtoRequest
import com.jalbemex.office.data.dto.response.toPersonAccess
import com.jalbemex.office.data.dto.response.toTrustPerson
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.model.PersonsAccess
import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.domain.model.User
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.extensions.orZero
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainRepositoryImpl(
    val api: MainApi
) : BaseRepositoryImpl(), MainRepository {

    private var objectId: String? = null

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private val _personsAccess = MutableLiveData<List<PersonsAccess>>()

    val _trustPersons = MutableLiveData<List<TrustPerson>>()

    private val _sendAlarm = SingleLiveEvent<Unit>()
    private val sendAlarm: LiveData<Unit> = _sendAlarm

    override suspend fun getPersonsAccess(user: User?) {
        withContext(Dispatchers.IO) {
            // Failed calls are reported to ApiExceptionHandler and give null
            val tempList: List<PersonsAccess>? = try {
                val response = api.getPersonsAccess(getObjectId())
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // Each map key becomes the id of its person, so ids come from the response
                        // keys, not from the values.
                        body.map { it.value.toPersonAccess().apply { id = it.key } }
                    } else {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(response.code(), response.body().toString())
                        )
                        null
                    }
                } else if (response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                    )
                    null
                } else {
                    // With no error body, the text becomes "null".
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
            // On any failure the last posted list stays and observers get no update.
            if (tempList != null) {
                _personsAccess.postValue(tempList)
            }
        }
    }

    override suspend fun sendAlarm() {
        withContext(Dispatchers.IO) {
            // Without facility info, the coordinates fall back through orZero.
            val latitude = actualFacilityInfo.value?.lat.orZero()
            val longitude = actualFacilityInfo.value?.lng.orZero()
            // True only for a successful response with a non-null body. Every other outcome is
            // reported and gives false.
            val isSent = try {
                val response = api.sendAlarm(AlarmDtoRequest(getObjectId(), latitude, longitude))
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        true
                    } else {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(response.code(), response.body().toString())
                        )
                        false
                    }
                } else if (response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                    )
                    false
                } else {
                    // The error body can be read only once, so its text is kept for the error
                    // state.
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
                // SingleLiveEvent delivers this once per successful send, so a new observer does
                // not replay an old alarm.
                _sendAlarm.postValue(Unit)
            }
        }
    }

    override suspend fun getTrustPersons(): Int = withContext(Dispatchers.IO) {
        val trustPersonsFromServer: List<TrustPerson>? = try {
            val response = api.getTrustPersons(getObjectId())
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
            } else if (response.code() == 401) {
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
        // postValue keeps only the latest pending value. When the server list also has an active
        // person, the blocked copy below is replaced by the server list before observers see it.
        if (trustPersonsFromServer != null) {
            val currentTrustPersons = _trustPersons.value ?: emptyList()
            // The blocked copy survives only when every server entry is blocked and a local list
            // already exists. In that case the server list is never posted.
            val listWitchBlocked = trustPersonsFromServer.any { it.blocked == true }
            if (listWitchBlocked) {
                // Any blocked person from the server marks every known person as blocked
                val trustPersonsWitchPassedBlock = currentTrustPersons.map { it.copy(blocked = true) }
                // Posts only when at least one known person was not yet blocked, so observers are
                // not notified of an unchanged list.
                if (trustPersonsWitchPassedBlock != currentTrustPersons) {
                    _trustPersons.postValue(trustPersonsWitchPassedBlock)
                }
            }
            if (currentTrustPersons.isNotEmpty()) {
                val listWitchActive = trustPersonsFromServer.any { it.blocked != true }
                if (listWitchActive) {
                    _trustPersons.postValue(trustPersonsFromServer)
                }
            } else {
                // With no known persons, the server list is taken as is, even if every entry is
                // blocked.
                _trustPersons.postValue(trustPersonsFromServer)
            }
        }
        // Zero means either a failed call or an empty list from the server.
        trustPersonsFromServer?.size.orZero()
    }

}
