package com.jalbemex.office.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.request.KtsvRequest
import com.jalbemex.office.data.dto.response.FacilityDoorPhoneDto
import com.jalbemex.office.data.dto.response.KtsDto
import com.jalbemex.office.data.dto.response.toFacilityDoorPhone
import com.jalbemex.office.data.dto.response.toKts
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.extensions.orZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Each call maps 401 responses, other failed responses, missing bodies and network exceptions to
 * separate ErrorState values for ApiExceptionHandler.
 */
class MainRepositoryImpl(internal val api: MainApi) : MainRepository, BaseRepositoryImpl() {

    private var objectId: String? = null

    private lateinit var scope: CoroutineScope

    override suspend fun setDoorPhone(code: String) {
        try {
            api.setDoorPhone(getObjectId(), FacilityDoorPhoneDto(code)).run {
                if (this.isSuccessful) {
                    this.body()?.let {
                        it.toFacilityDoorPhone().code
                    } ?: ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            this.code(),
                            this.body().toString()
                        )
                    )
                } else if (!this.isSuccessful && this.code() == 401) {
                    // errorBody().string() consumes the body and can be read only once, so it is
                    // kept in apiError. A missing error body becomes the text "null", not a null
                    // value.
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
            // Timeout and unknown-host failures are both IOException subtypes, so they must stay
            // ahead of the general IOException catch or they would be reported as plain request
            // errors.
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
        }
    }

    /**
     * Runs on the IO dispatcher, so reading the error body happens off the caller's thread.
     */
    override suspend fun getDoorPhone(): String = withContext(Dispatchers.IO) {
        var doorPhoneCode: String? = null
        try {
            api.getDoorPhone(getObjectId()).run {
                if (this.isSuccessful) {
                    this.body()?.let {
                        // The assignment makes this lambda return Unit, so the elvis branch runs
                        // only when the body itself is null.
                        doorPhoneCode = it.toFacilityDoorPhone().code
                    } ?: ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            this.code(),
                            this.body().toString()
                        )
                    )
                } else if (!this.isSuccessful && this.code() == 401) {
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
        // Every failure path leaves the code unset, so callers get an empty string instead of an
        // exception.
        doorPhoneCode ?: ""
    }

    /**
     * Returns true only for a successful response whose body reports success; every other outcome
     * is passed to ApiExceptionHandler and yields false.
     */
    override suspend fun ktsvCheck(): Boolean {
        try {
            // Coordinates fall back to zero when the facility info or its lat/lng is absent, so
            // the request is still sent.
            api.ktsvCheck(KtsvRequest(getActualFacilityInfo().value?.lat.orZero(), getActualFacilityInfo().value?.lng.orZero(), getObjectId())).run {
                if (this.isSuccessful) {
                    this.body()?.let {
                        val ktsv = it.toKts()
                        // Counts as passed only when success is neither null nor empty.
                        return !ktsv.success.isNullOrEmpty()
                    } ?: ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            this.code(),
                            this.body().toString()
                        )
                    ).let {
                        // The handler's result is ignored; a successful response with no body
                        // still counts as a failed check.
                        return false
                    }
                } else if (!this.isSuccessful && this.code() == 401) {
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
        // Reached after non-401 error responses and after caught network exceptions, both of which
        // fall out of the try without returning.
        return false
    }
}
