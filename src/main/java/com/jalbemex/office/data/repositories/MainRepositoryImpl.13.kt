package com.jalbemex.office.data.repositories

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.request.PanicSignalsRequest
import com.jalbemex.office.data.dto.request.StopCheckKtsRequest
import com.jalbemex.office.data.dto.response.ListWrapperDto
import com.jalbemex.office.data.dto.response.PanicSignalsDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.dto.response.toCommand
import com.jalbemex.office.data.dto.response.toPanicSignals
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.model.Command
import com.jalbemex.office.domain.model.Facility
import com.jalbemex.office.domain.model.PanicSignals
import com.jalbemex.office.domain.model.TestZone
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.views.paging.PagingData
import com.jalbemex.office.ui.views.paging.toPagingData
import com.jalbemex.office.utils.errors.ErrorState
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Network-backed MainRepository. Failures are passed to ApiExceptionHandler and come back as null
 * or PagingData(null) instead of being thrown; only exceptions that are not IOException reach the
 * caller.
 */
class MainRepositoryImpl(
    private val api: MainApi
) : BaseRepositoryImpl(), MainRepository {

    private val scope = CoroutineScope(Dispatchers.IO)
    private val facilityList: MutableList<Facility> = mutableListOf()
    private val _main = MutableLiveData<List<Facility>>()

    override suspend fun stopCheckKts(testZone: TestZone): PanicSignals? = withContext(Dispatchers.IO) {
        // The stop is retried until the server confirms it, and only then are panic signals
        // fetched. This call does not return while the server keeps refusing or cannot be reached.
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
                !response.isSuccessful && response.code() == 401 -> {
                    val error = ErrorState.UnauthorizedError(
                        response.code(), response.errorBody()?.string().toString()
                    )
                    ApiExceptionHandler.handle(error)
                    null
                }
                else -> {
                    // An OkHttp error body can be read only once, so it is kept in this local and
                    // reused. A missing error body becomes the text "null".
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
            // SocketTimeoutException and UnknownHostException are subclasses of IOException, so
            // their catches must stay above this one.
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            null
        }
    }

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
                        listContainer.toPagingData { it.toCommand() }
                    }
                    !response.isSuccessful && response.code() == 401 -> {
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
                        !response.isSuccessful && response.code() == 401 -> {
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
            // Only the string "true" ends the loop. A null body, a 401, any other error code or a
            // network failure all leave responseBody null and lead to another attempt.
            if (responseBody?.success == "true") {
                return true
            }
            // delay is cancellable, so the loop ends on a confirmed stop, on cancellation of the
            // calling coroutine, or on an exception that is not an IOException.
            delay(1000)
        }
    }

    override suspend fun getMain() {
        withContext(Dispatchers.IO) {
            // The list is cleared first so each call rebuilds it from scratch instead of appending
            // to the previous result.
            facilityList.clear()
            recurseMain()
            // postValue is used because this runs on an IO thread. toList gives observers a
            // snapshot that a later clear() does not change.
            _main.postValue(facilityList.toList())
        }
    }

}
