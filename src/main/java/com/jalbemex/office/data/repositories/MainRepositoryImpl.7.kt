package com.jalbemex.office.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.request.AddFrozenDtoRequest
import com.jalbemex.office.data.dto.response.ResultDto
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.utils.errors.ErrorState
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for the frozen periods of an object. Each call returns the server's result text, or
 * null after the failure has been passed to ApiExceptionHandler.
 */
class MainRepositoryImpl(
    internal val api: MainApi
) : BaseRepositoryImpl(), MainRepository {

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     *   Удаление замороженного периода
     */
    override suspend fun deleteActiveFreeze(date: String, periodId: String, objectId: String): String? =
        withContext(Dispatchers.IO) {
            // The request runs on Dispatchers.IO, so callers may invoke this from the main thread.
            // Only I/O exceptions are caught here. Any other exception, including coroutine
            // cancellation, reaches the caller.
            try {
                val delete = api.deleteOrEditFrozenIfStart(getTargetObject(objectId), date)
                if (delete.isSuccessful) {
                    if (delete.body() != null) {
                        return@withContext delete.body()?.result
                    } else {
                        // body() is null on this path, so the message passed on is the literal
                        // text "null".
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                delete.code(),
                                delete.body().toString()
                            )
                        )
                        return@withContext null
                    }

                } else {
                    // A 401 is reported as an unauthorized error, kept apart from other failed
                    // calls.
                    if (delete.code() == 401) {
                        // errorBody().string() consumes the stream and can be read only once, so
                        // the text is kept in one value. With no error body it becomes the string
                        // "null".
                        val gettingCode = delete.errorBody()?.string().toString()
                        ApiExceptionHandler.handle(
                            ErrorState.UnauthorizedError(
                                delete.code(),
                                gettingCode
                            )
                        )
                        return@withContext null
                    } else {
                        // This is the same single read as in the 401 branch. The text goes to the
                        // handler whether or not it parses as JSON.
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
                // SocketTimeoutException and UnknownHostException both extend IOException, so
                // their handlers must stay ahead of the IOException one or they would never be
                // reached.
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
     * Creates a frozen period from fromDate to toDate with the given reason. It returns the server
     * result, or null after any reported failure.
     */
    override suspend fun addFrozen(
        fromDate: String,
        toDate: String,
        reason: String,
        objectId: String
    ): String? = withContext(Dispatchers.IO) {
        try {
            // The fourth request field is always sent as an empty string from this repository.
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
                if (frozen.code() == 401) {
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
     * Changes period periodId of the object with the same request body as addFrozen. Failures are
     * reported and turned into null the same way.
     */
    override suspend fun editFrozen(
        fromDate: String,
        toDate: String,
        reason: String,
        periodId: String,
        objectId: String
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
                // Unauthorized responses are reported separately, as in the other calls.
                if (frozen.code() == 401) {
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

}
