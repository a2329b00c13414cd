package com.jalbemex.office.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.response.DetailDto
import com.jalbemex.office.data.dto.response.SigningPersonalDataDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.utils.errors.ErrorState
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Every failure is passed to ApiExceptionHandler instead of being thrown; only IOException and its
 * subclasses are caught, so any other exception still reaches the caller.
 */
internal class MainRepositoryImpl(
    private val api: MainApi,
): BaseRepositoryImpl(), MainRepository{

    /**
     * Returns (personData, userTerms), with a null field turned into an empty string; returns null
     * on any failure.
     */
    override suspend fun getSigningPersonalData(id: String): Pair<String, String>? {
        try {
            val response = api.getSigningPersonalData(id)
            if (response.isSuccessful) {
                response.body()?.let { result ->
                    return Pair(result.personData.orEmpty(), result.userTerms.orEmpty())
                }
                // A successful call with no body reaches this point, and the message is then the
                // text "null".
                ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                return null
            }
            if (!response.isSuccessful && response.code() == 401) {
                // A missing error body is reported as the text "null", because toString() is
                // called on the null result.
                ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString()))
                return null
            }
            // The error body can be read only once, so it is kept for both the error and the parse attempt
            val errorBody = response.errorBody()?.string().toString()
            val error = ErrorState.UnsuccessfulCallError(response.code(), errorBody)
            // Malformed JSON is swallowed so that the error below is still reported.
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
     * Returns false only when the server answers with a non-401 error; null covers an empty body,
     * a 401 and a network failure.
     */
    override suspend fun setSingingPersonalData(id: String): Boolean? {
        try {
            val response = api.setSigningPersonalData(id)
            if (response.isSuccessful) {
                response.body()?.let {
                    return true
                }
                ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
                return null
            }
            if (!response.isSuccessful && response.code() == 401) {
                ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString()))
                return null
            }
            val errorBody = response.errorBody()?.string().toString()
            val error = ErrorState.UnsuccessfulCallError(response.code(), errorBody)
            try { Gson().fromJson(errorBody, SuccessDto::class.java) }
            catch (ignored: JsonSyntaxException) {}
            ApiExceptionHandler.handle(error)
            // This false differs from the null returned on every other failure path.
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
     * Every failure returns false, so callers cannot tell a network error from a rejected request.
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
            if (!response.isSuccessful && response.code() == 401) {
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
        // Reached only after one of the network exceptions above has been handled.
        return false
    }

    /**
     * As with sendContractAgreementSms, true means only a 2xx response that has a body.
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
            if (!response.isSuccessful && response.code() == 401) {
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

}
