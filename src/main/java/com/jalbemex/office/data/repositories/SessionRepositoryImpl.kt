/*
 * Wraps SessionApi for login and logout, and keeps the session token under one string preferences
 * key through the base class's save, get and delete helpers. Both network calls follow the same
 * path: on a successful response with a body they return a value; otherwise they build an
 * ErrorState by status (401 or any other code), pass it to ApiExceptionHandler and return null.
 * Network exceptions are caught and mapped the same way, so callers get null instead of an
 * exception. login does not store the returned key itself, so callers must pass it to saveToken.
 */
package com.jalbemex.office.data.repositories

import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.SessionApi
import com.jalbemex.office.data.dto.request.LoginDtoRequest
import com.jalbemex.office.data.dto.response.KeyDto
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.repositories.SessionRepository
import com.jalbemex.office.utils.errors.ErrorState
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SessionRepositoryImpl(private val api: SessionApi) : BaseRepositoryImpl(), SessionRepository {

    /**
     * Every token method reads or writes this single key, so saveToken replaces any earlier token.
     */
    private val tokenKey = stringPreferencesKey("TOKEN")

    override suspend fun removeToken() {
        deleteResult(key = tokenKey)
    }

    override suspend fun saveToken(token: String) {
        saveResult(key = tokenKey, value = token)
    }

    /**
     * A token that is empty or only whitespace counts as logged out, the same as a missing one.
     */
    override suspend fun isLogin(): Boolean {
        val token = getResult(key = tokenKey)
        return !token.isNullOrBlank()
    }

    override suspend fun getToken(): String? {
        return getResult(key = tokenKey)
    }

    /**
     * Returns the body's key on success; every failure path reports to ApiExceptionHandler and
     * returns null.
     */
    override suspend fun login(email: String, password: String): String? {
        try {
            val response = api.login(LoginDtoRequest(email, password))
            if (response.isSuccessful) {
                val body = response.body()
                if(body != null){
                    return body.key
                } else {
                    // This branch runs only when the body is null.
                    val data = response.body().toString()
                    val error = ErrorState.ResponseBodyError(code = response.code(), message = data)
                    ApiExceptionHandler.handle(error)
                    return null
                }

            } else if(!response.isSuccessful && response.code() == 401) {
                // The safe call followed by toString always yields a String, so a missing error
                // body becomes the text "null".
                val data = response.errorBody()?.string().toString()
                val error = ErrorState.UnauthorizedError(code = response.code(), message = data)
                ApiExceptionHandler.handle(error)
                return null
            } else {
                // Any unsuccessful code other than 401 ends up here; for example, a 500 becomes an
                // UnsuccessfulCallError with code 500 and the raw error text.
                val data = response.errorBody()?.string().toString()
                try {
                    val gson = Gson()
                    // If the text is not valid JSON, JsonSyntaxException is swallowed and the raw
                    // text is still used in the error below.
                    val errorResponse = gson.fromJson(data, KeyDto::class.java)
                } catch (e: JsonSyntaxException) {

                }
                val error = ErrorState.UnsuccessfulCallError(code = response.code(), message = data)
                ApiExceptionHandler.handle(error)
                return null
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            return null
        } catch(e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            return null
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            return null
        }
    }

    /**
     * Returns Unit on success and null on any failure, so callers only need to check for null; the
     * stored token is left in place.
     */
    override suspend fun logout(): Unit? {
        try {
            val response = api.logout()
            if (response.isSuccessful) {
                val body = response.body()
                if(body != null){
                    // Success also requires a non-null body, even though the body's content is not
                    // used.
                    return Unit
                } else {
                    val data = response.body().toString()
                    val error = ErrorState.ResponseBodyError(code = response.code(), message = data)
                    ApiExceptionHandler.handle(error)
                    return null
                }
            } else if(!response.isSuccessful && response.code() == 401) {
                // Handles 401 the same way as login does.
                val data = response.errorBody()?.string().toString()
                val error = ErrorState.UnauthorizedError(code = response.code(), message = data)
                ApiExceptionHandler.handle(error)
                return null
            } else {
                val data = response.errorBody()?.string().toString()
                try {
                    val gson = Gson()
                    val errorResponse = gson.fromJson(data, Unit::class.java)
                } catch (e: JsonSyntaxException) {

                }
                val error = ErrorState.UnsuccessfulCallError(code = response.code(), message = data)
                ApiExceptionHandler.handle(error)
                return null
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            return null
        } catch(e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            return null
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            return null
        }
    }
}
