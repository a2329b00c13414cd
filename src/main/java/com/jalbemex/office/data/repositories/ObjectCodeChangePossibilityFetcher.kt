/*
 * Asks the API whether the code of the given object can be changed and maps the answer to a domain
 * model. Each handled failure is reported to `ApiExceptionHandler` as a matching `ErrorState` and
 * ends in null: an empty body, a 401, any other HTTP error, a timeout, an unknown host or another
 * I/O error. Callers therefore get either a result or null. Exceptions other than these I/O types
 * are not caught here.
 */
package com.jalbemex.office.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.dto.request.ObjectCodeChangePossibilityRequest
import com.jalbemex.office.data.dto.response.ObjectCodeChangePossibilityDto
import com.jalbemex.office.data.dto.response.toObjectCodeChangePossibility
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.model.ObjectCodeChangePossibility
import com.jalbemex.office.utils.errors.ErrorState
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ObjectCodeChangePossibilityFetcher(
    private val repository: MainRepositoryImpl,
    private val objectId: String
) {
    suspend fun fetch(): ObjectCodeChangePossibility? {
        val request =
            ObjectCodeChangePossibilityRequest(objectId)
        return try {
            val response = repository.api.getObjectCodeChangePossibility(request)

            // A successful response with a body is mapped to the model. The error branches leave
            // through `return`, so `data` is only ever the mapped value.
            val data = if (response.isSuccessful) {
                if (response.body() != null) {
                    response.body()?.toObjectCodeChangePossibility()
                } else {
                    val errorBody = response.body().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            errorBody
                        )
                    )
                    // This returns from `fetch` itself, not just from the `if` expression.
                    return null
                }
            } else {
                // A 401 is reported as `UnauthorizedError`, separately from other HTTP failures.
                if (!response.isSuccessful && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // If there is no error body, the safe call yields null and `toString` turns it
                    // into the text "null".
                    val errorBody = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            errorBody
                        )
                    )
                    return null
                } else {
                    val errorBody = response.errorBody()?.string().toString()
                    val errorType = ErrorState.UnsuccessfulCallError(
                        response.code(),
                        errorBody
                    )
                    // A `JsonSyntaxException` from malformed error text is swallowed, so the error
                    // is still reported below.
                    try {
                        Gson().fromJson(errorBody, ObjectCodeChangePossibilityDto::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(errorType)
                    return null
                }
            }
            data
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(
                ErrorState.TimeOutCallError(
                    e.message.toString()
                )
            )
            null
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(
                ErrorState.UnknownHostError(
                    e.message.toString()
                )
            )
            null
        } catch (e: IOException) {
            ApiExceptionHandler.handle(
                ErrorState.RequestError(
                    e.message.toString()
                )
            )
            null
        }
    }
}
