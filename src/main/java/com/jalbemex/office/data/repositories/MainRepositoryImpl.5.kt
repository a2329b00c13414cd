package com.jalbemex.office.data.repositories

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.R
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.request.PersonControlRequest
import com.jalbemex.office.data.dto.response.FrozenInfoDto
import com.jalbemex.office.data.dto.response.ResultDto
import com.jalbemex.office.data.dto.response.toFrozenInfo
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.model.FrozenInfo
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.utils.errors.ErrorState
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainRepositoryImpl(
    private val context: Context,
    private val api: MainApi
) : BaseRepositoryImpl(), MainRepository {

    private val _blockFacilityControl = MutableLiveData(false)
    private val _frozenInfo = MutableLiveData<FrozenInfo>()

    /**
     * Coroutines launched here are not tied to any lifecycle, so a block started by setBlock keeps
     * running for as long as this repository exists.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns the server's result string on success and null on every handled failure. Failures
     * are reported through ApiExceptionHandler, not thrown.
     */
    override suspend fun editPerson(personId: String, person: PersonControlRequest): String? = withContext(Dispatchers.IO) {
        try {
            // Uses the inherited objectId, not a parameter.
            val response = api.editPerson(objectId, personId, person)
            return@withContext if (response.isSuccessful) {
                // A successful response with an empty body, or one without a result, counts as an
                // error.
                response.body()?.result ?: run {
                    ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // When there is no error body, `null.toString()` produces the literal text "null",
                // so the message is never a Kotlin null.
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
     * Returns and reports errors the same way editPerson does.
     */
    override suspend fun deletePerson(personId: String): String? = withContext(Dispatchers.IO) {
        try {
            val response = api.deletePerson(objectId, personId)
            return@withContext if (response.isSuccessful) {
                response.body()?.result ?: run {
                    ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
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
     * The objectId parameter shadows the inherited property. Nothing is posted on failure, so
     * observers keep the last value.
     */
    override suspend fun getFrozenInfo(objectId: String): Unit = withContext(Dispatchers.IO) {
        var frozenInfo: FrozenInfo? = null
        try {
            val response = api.getFrozenInfo(getTargetObject(objectId))
            if (response.isSuccessful) {
                frozenInfo = response.body()?.toFrozenInfo() ?: run {
                    ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                    null
                }
            } else if (response.code() == 401) {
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
        // The placeholder texts are set before posting, so observers see a complete object in a
        // single update.
        frozenInfo?.let {
            it.periodsFuture.info = context.getString(R.string.stop_control_empty_feature_stops)
            it.periodsPast.info = context.getString(R.string.stop_control_empty_previous_stops)
            // postValue is used because this runs on an IO thread, where setValue would throw.
            _frozenInfo.postValue(it)
        }
    }

    private var jobUpdateFacility: Job? = null

    // Blocks facility control for a minute, then reloads the current facility.
    override fun setBlock() {
        jobUpdateFacility = scope.launch {
            _blockFacilityControl.postValue(true)
            delay(60 * 1000L)
            _blockFacilityControl.postValue(false)
            // This guard keeps `toInt()` from throwing NumberFormatException on an empty id.
            if (objectId.isNotEmpty()) {
                getActualFacility(objectId.toInt())
            }
        }
    }

    override fun dropBlock(rid: Int) {
        // Cancelling interrupts the delay, so the reload at the end of the block never runs. Here
        // control is unblocked with no reload.
        jobUpdateFacility?.cancel()
        _blockFacilityControl.postValue(false)
    }


}
