package com.jalbemex.office.data.repositories

import androidx.datastore.preferences.core.PreferencesKeys
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.request.OnGuardDtoRequest
import com.jalbemex.office.data.dto.request.PushAlarmStatusRequest
import com.jalbemex.office.data.dto.response.FacilityInfoDto
import com.jalbemex.office.data.dto.response.OnGuardDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.dto.response.toFacilityInfo
import com.jalbemex.office.data.dto.response.toOnGuard
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.model.OnGuard
import com.jalbemex.office.domain.model.toAppWidgetData
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.utils.errors.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Every failure is reported to ApiExceptionHandler as an ErrorState and then turned into a null
 * result, so callers cannot tell failure kinds apart by return value.
 */
class MainRepositoryImpl(
    private val api: MainApi,
    private val dataStore: DataStore,
    private val scope: CoroutineScope
) : BaseRepositoryImpl(), MainRepository {

    /**
     * Returns true only when the body's success field is the string "true", false for any other
     * value, and null on any failure.
     */
    override suspend fun cancelAlarm(alarmId: Int, objectId: String): Boolean? {

        try {
            val result = api.cancelAlarm(body = PushAlarmStatusRequest(alarmId, objectId))

            if (result.isSuccessful) {
                return result.body()?.let { it.success == "true" } ?: run {
                    // The body is null on this branch, so the message is the text "null".
                    val errorMessage = result.body().toString()
                    val error =
                        ErrorState.ResponseBodyError(result.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return null
                }
            }

            // A 401 is reported as UnauthorizedError, separate from other unsuccessful codes.
            if (!result.isSuccessful && result.code() == 401) {
                // The error body can be read only once; with no error body the message becomes the
                // text "null".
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

    override suspend fun setOnGuard(area: String, mode: String): OnGuard? {
        // Runs on the IO dispatcher because the network call and the error body read can block.
        return withContext(Dispatchers.IO) {
            // With no current facility, the request is still sent, with an empty uniqNumber.
            val uniqNumber = actualFacilityInfo.value?.uniqNumber ?: ""
            try {
                val result = api.setOnGuard(
                    body = OnGuardDtoRequest(
                        uniqNumber,
                        area,
                        mode
                    )
                )

                if (result.isSuccessful) {
                    result.body()?.let {
                        // Leaves the withContext block with the mapped result; the code below runs
                        // only for unsuccessful responses.
                        return@withContext it.toOnGuard()
                    } ?: run {
                        val errorMessage = result.body().toString()
                        val error =
                            ErrorState.ResponseBodyError(result.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }
                }

                if (!result.isSuccessful && result.code() == 401) {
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

    override suspend fun getActualFacility(): FacilityInfo? {
        return withContext(Dispatchers.IO) {
            // With no facility id stored under this key, the method returns null without making a
            // network call.
            val facilityId = getResult(PreferencesKeys.intKey("ACTUAL_FACILITY"))
            facilityId ?: return@withContext null

            try {
                val result = api.getFacilityInfo(id = facilityId.toString())
                if (!result.isSuccessful) {
                    // A 401 is checked before the generic unsuccessful-call handling so it is
                    // reported as UnauthorizedError.
                    if (!result.isSuccessful && result.code() == 401) {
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

                // A successful response can still have no body; that is reported as
                // ResponseBodyError.
                val body = result.body() ?: run {
                    val errorMessage = result.body().toString()
                    val error = ErrorState.ResponseBodyError(result.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }

                val facilityInfo = body.toFacilityInfo()
                val widgetData = facilityInfo.toAppWidgetData()
                // Widget data is written only after a successful fetch, so any failure above
                // leaves the previously saved widget data unchanged.
                dataStore.saveObject(PreferencesKeys.stringKey("WIDGET_DATA"), widgetData)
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

}
