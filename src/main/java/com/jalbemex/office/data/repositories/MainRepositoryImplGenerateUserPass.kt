/*
 * Requests a new user pass code for an object, area and user, and returns the code, or null when
 * anything goes wrong. The request is sent through api.generateUserPass; the private handler
 * accepts only an HTTP success whose body carries status 200, and every other response is reported
 * to ApiExceptionHandler as an ErrorState. Network I/O exceptions are caught in the caller and
 * reported the same way.
 */
package com.jalbemex.office.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.dto.request.GenerateUserPassRequest
import com.jalbemex.office.data.dto.response.GeneratedNewUserCodeDto
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.utils.errors.ErrorState
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal suspend fun MainRepositoryImpl.generateUserPassCode(
    objectId: String,
    area: String,
    userId: String
): String? {
    val request = GenerateUserPassRequest(
        objectId,
        area,
        userId
    )
    try {
        // Returning from inside try means a caught exception falls through to the null at the end.
        return handleGenerateUserPassResponse(api.generateUserPass(request))
    } catch (e: SocketTimeoutException) {
        ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
    } catch (e: UnknownHostException) {
        ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
    } catch (e: IOException) {
        ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
    }
    return null
}

private fun handleGenerateUserPassResponse(response: Response<GeneratedNewUserCodeDto>): String? {
    return when {
        response.isSuccessful -> {
            val dto = response.body()
            if (dto != null) {
                // The body's own status is checked apart from the HTTP code: HTTP 200 with status
                // 500 reports description, or an empty string when it is null, and yields null.
                if (dto.status == 200) {
                    dto.code
                } else {
                    ApiExceptionHandler.handle(ErrorState.RequestError(dto.description ?: ""))
                    null
                }
            } else {
                val error = response.body().toString()
                ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), error))
                null
            }
        }

        !response.isSuccessful && response.code() == 401 -> {
            val error = response.errorBody()?.string().toString()
            ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), error))
            null
        }

        else -> {
            val body = response.errorBody()?.string().toString()
            try {
                Gson().fromJson(body, GeneratedNewUserCodeDto::class.java)
            } catch (_: JsonSyntaxException) {}
            ApiExceptionHandler.handle(ErrorState.UnsuccessfulCallError(response.code(), body))
            null
        }
    }
}
