/*
 * Runs the add or edit call for a trust person against the api for the repository's objectId, and
 * reports network I/O failures and unsuccessful responses to ApiExceptionHandler instead of
 * throwing. On add, a successful response appends a temporary entry built from the request to the
 * shared trustPersons list, renumbers priorities and posts the list through _trustPersons; it then
 * returns a fixed result. On edit, the response is only checked for errors; checkResult then
 * supplies the result, and for codes other than 0 and 1 the request's contact fields are copied
 * onto the cached entry with that number. The private handlers turn each Retrofit response into
 * either a value or a reported ErrorState.
 */
package com.jalbemex.office.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.dto.request.TrustPersonRequest
import com.jalbemex.office.data.dto.response.TrustPersonDto
import com.jalbemex.office.data.dto.response.toTrustPerson
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.model.PersonActionResult
import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.utils.errors.ErrorState
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Adds a trust person and appends a temporary entry to the local list, or edits the person
 * with [number] and, depending on the checked result, copies the request fields onto the local entry.
 */
internal suspend fun MainRepositoryImpl.runAddOrEditPerson(
    isAdd: Boolean,
    request: TrustPersonRequest,
    number: String
): PersonActionResult {
    if (isAdd) {
        // SocketTimeoutException and UnknownHostException both extend IOException, so they must be
        // caught before it to get their own ErrorState; any of the three yields null.
        val added = try {
            handleAddResponse(api.addTrustPerson(objectId, request))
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
        if (added != null) {
            // With no list cached yet, a fresh empty list is used, so it ends with only the
            // temporary entry.
            val value = trustPersons.value ?: mutableListOf()
            val list = value as MutableList<TrustPerson>
            // Priorities are reassigned by list order from 1, so request.priority is overwritten;
            // with two cached persons the new one gets 3.
            var position = 1
            list.add(
                TrustPerson(
                    0,
                    "temporary_added",
                    request.name,
                    request.phone,
                    request.mobilePhone,
                    request.email,
                    request.priority,
                    true
                )
            )
            // Renumber priorities starting from 1
            list.map { it.apply { priority = position++ } }.also {
                _trustPersons.postValue(list)
            }
        }
        // The add path returns before checkResult, so the field copy below only runs for edits.
        return PersonActionResult(4, null)
    } else {
        try {
            handleEditResponse(api.editTrustPerson(objectId, number, request))
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
        }
    }

    // checkResult runs whether the edit call succeeded, failed or threw a caught exception.
    val result = checkResult()
    if (result.code != 0 && result.code != 1) {
        // Only name, phone, mobilePhone and email are copied; priority is left as is, and an
        // unknown number changes nothing.
        trustPersons.value?.firstOrNull { it.number == number }?.let { person ->
            person.name = request.name
            person.phone = request.phone
            person.mobilePhone = request.mobilePhone
            person.email = request.email
        }
    }
    return result
}

private fun handleAddResponse(response: Response<TrustPersonDto>): TrustPerson? {
    if (response.isSuccessful) {
        val dto = response.body()
        if (dto != null) {
            return dto.toTrustPerson()
        }
        val error = response.body().toString()
        ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), error))
        return null
    }
    if (!response.isSuccessful && response.code() == 401) {
        val raw = response.errorBody()
        // A missing error body becomes the text "null" through toString on a null value.
        val body = raw?.string().toString()
        ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), body))
        return null
    }
    val raw = response.errorBody()
    val body = raw?.string().toString()
    try {
        Gson().fromJson(body, TrustPersonDto::class.java)
    } catch (_: JsonSyntaxException) {
    }
    ApiExceptionHandler.handle(ErrorState.UnsuccessfulCallError(response.code(), body))
    return null
}

/**
 * Mirrors handleAddResponse but yields no value, so an edit's outcome is read later through
 * checkResult.
 */
private fun MainRepositoryImpl.handleEditResponse(response: Response<TrustPersonDto>) {
    if (response.isSuccessful) {
        val dto = response.body()
        if (dto != null) {
            dto.toTrustPerson()
        } else {
            val error = response.body().toString()
            ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), error))
        }
        return
    }
    if (!response.isSuccessful && response.code() == 401) {
        val raw = response.errorBody()
        val body = raw?.string().toString()
        ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), body))
        return
    }
    val raw = response.errorBody()
    val body = raw?.string().toString()
    try {
        Gson().fromJson(body, TrustPersonDto::class.java)
    } catch (_: JsonSyntaxException) {
    }
    ApiExceptionHandler.handle(ErrorState.UnsuccessfulCallError(response.code(), body))
}
