package com.jalbemex.office.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.request.KtsRequest
import com.jalbemex.office.data.dto.request.SystemOnTestRequest
import com.jalbemex.office.data.dto.response.KtsDto
import com.jalbemex.office.data.dto.response.SystemOnTestDto
import com.jalbemex.office.data.dto.response.toKts
import com.jalbemex.office.data.dto.response.toSystemOnTest
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.model.Ktsv
import com.jalbemex.office.domain.model.SystemOnTest
import com.jalbemex.office.domain.model.TestZone
import com.jalbemex.office.domain.model.Zone
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.extensions.formatString
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MainRepositoryImpl @Inject constructor(
private val api: MainApi,
private val scope: CoroutineScope,
) : BaseRepositoryImpl(), MainRepository {

    /**
     * Starts a ten-minute test on the zone, then waits for its system-on-test data. Returns null
     * when the start request fails; only network IOExceptions are caught, anything else
     * propagates.
     */
    override suspend fun ktsCheck(kts: Zone): TestZone? {
        return withContext(Dispatchers.IO) {
            var ktsv: Ktsv? = null
            val calendar = Calendar.getInstance()
            val begin = calendar.time.formatString(DateFormat.DATE_TIME)
            // The window runs from now to ten minutes later, e.g. begin 12:00, finish 12:10.
            calendar.add(Calendar.MINUTE, 10)
            val finish = calendar.time.formatString(DateFormat.DATE_TIME)
            // The begin timestamp makes the cause distinct per run. The same cause and unique
            // number later select this run's system-on-test record.
            val cause = "KTS TEST ANDROID $begin"
            // With no facility info the request is sent with an empty unique number.
            val installationUniqueNumber = actualFacilityInfo.value?.uniqNumber.orEmpty()
            // The code needs at least three dot-separated parts. For "a.b.c", Facility is "b" and
            // Zone is "c"; fewer parts throw IndexOutOfBoundsException, which the catches below do
            // not handle.
            val facilityZone = kts.code.split('.')

            try {
                with(
                    api.ktsTestCheck(
                        KtsRequest(
                            Facility = facilityZone[1],
                            Zone = facilityZone[2],
                            Cause = cause,
                            UniqNumber = installationUniqueNumber,
                            BeginTime = begin,
                            EndTime = finish
                        )
                    )
                ) {
                    if (isSuccessful) {
                        ktsv = body()?.toKts()

                        // A successful response with an empty or unmappable body still counts as
                        // failure.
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
                                // A response body can be read only once, so the text is kept here.
                                // A missing error body yields the string "null".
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

            // Polling starts only after the server accepted the test.
            if (ktsv == null) {
                return@withContext null
            } else {
                return@withContext createTestPeriod(cause, installationUniqueNumber)
            }
        }
    }

    // Polls the server once a second until the system-on-test data arrives.
    private suspend fun createTestPeriod(cause: String, installationUniqueNumber: String): TestZone? {
        var testZone: TestZone? = null

        // There is no attempt limit. Errors, including 401, are reported and retried every second.
        // The loop ends only when data arrives or the coroutine is cancelled.
        do {
            var systemOnTest: SystemOnTest? = null

            try {
                with(
                    api.getSystemOnTest(SystemOnTestRequest(Cause = cause,
                        UniqNumber = installationUniqueNumber))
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

            // A record whose data is null counts as not ready yet.
            val zone = systemOnTest?.data
            if (zone != null) {
                testZone = zone
            } else {
                // The delay is cancellable, so cancelling the caller stops the polling here.
                delay(1000)
            }
        } while (zone == null)

        // This is reached only after data arrives, so the value is never null.
        return testZone
    }

}
