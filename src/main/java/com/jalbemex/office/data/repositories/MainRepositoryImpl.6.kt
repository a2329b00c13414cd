package com.jalbemex.office.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.response.ResultDto
import com.jalbemex.office.data.dto.response.StatusDto
import com.jalbemex.office.data.dto.response.toResumeFrozenStatus
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.enums.ResumeFrozenResult
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.errors.ErrorState.RequestError
import com.jalbemex.office.utils.errors.ErrorState.ResponseBodyError
import com.jalbemex.office.utils.errors.ErrorState.TimeOutCallError
import com.jalbemex.office.utils.errors.ErrorState.UnauthorizedError
import com.jalbemex.office.utils.errors.ErrorState.UnknownHostError
import com.jalbemex.office.utils.errors.ErrorState.UnsuccessfulCallError
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Every call runs on Dispatchers.IO and reports failures through ApiExceptionHandler rather than
 * throwing. Only IOException and its subclasses are caught; any other exception reaches the
 * caller.
 */
class MainRepositoryImpl(
    private val api: MainApi,
    private val scope: CoroutineScope,
    private val _resumeFrozenStatus: SingleLiveEvent<ResumeFrozenResult>,
) : BaseRepositoryImpl(), MainRepository {

    override suspend fun deleteFreeze(periodId: String, objectId: String) {
        withContext(Dispatchers.IO) {
            // A null result covers every failure, and also a null body.result. In either case, the
            // refresh below is skipped.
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
                        // Here body() is known to be null, so the reported text is "null".
                        ApiExceptionHandler.handle(
                            ResponseBodyError(
                                response.code(),
                                response.body().toString(),
                            )
                        )
                        null
                    }
                } else {
                    // A 401 response is reported as UnauthorizedError. Every other unsuccessful
                    // code becomes UnsuccessfulCallError. Both cases yield null.
                    if (response.code() == 401) {
                        val error =
                            UnauthorizedError(
                                response.code(),
                                response.errorBody()?.string().toString(),
                            )
                        ApiExceptionHandler.handle(error)
                    } else {
                        // string() consumes the error body, so it is read only once here.
                        // toString() turns a missing body into the text "null".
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
            if (result != null) getFrozenInfo()
        }
    }

    override suspend fun disableFrozenToday(objectId: String) {
        withContext(Dispatchers.IO) {
            val response = try {
                // The API receives the target from getTargetObject(objectId), not the raw
                // objectId.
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
                    if (response.code() == 401) {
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
            // ERROR is posted straight away when the call failed or the queue cannot be read.
            // Otherwise, the value is posted only after polling finishes, which can take about 5
            // minutes.
            if (response == null || !response.isCanGetQueue) _resumeFrozenStatus.postValue(ResumeFrozenResult.ERROR)
            else _resumeFrozenStatus.postValue(getQueueInfo(response.statusCode))
        }
    }

    // Polls the queue status every 3 seconds for up to 5 minutes until a result arrives
    override suspend fun getQueueInfo(statusCode: Int): ResumeFrozenResult = withContext(Dispatchers.IO) {
        val startedAt = System.currentTimeMillis()
        // 5 * 60 * 1000 = 300000 ms.
        val duration = 5 * 60 * 1000

        var result: ResumeFrozenResult? = null

        // The deadline is checked before the delay, so the last request can go out up to 3 s after
        // the 300000 ms window. The window allows about 100 polls.
        while (System.currentTimeMillis() <= startedAt + duration && result == null) {
            // Waiting before the request means the first poll goes out about 3 s after the call
            // starts, never immediately.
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
                    if (response.code() == 401) {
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
            // ERROR. A successful poll whose resumeFrozenResult is null keeps polling.
            if (response == null) break else result = response.resumeFrozenResult
        }
        // ERROR is returned when the window runs out or a poll fails.
        return@withContext result ?: ResumeFrozenResult.ERROR
    }
}
