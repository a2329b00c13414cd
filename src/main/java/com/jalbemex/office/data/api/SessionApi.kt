/*
 * Declares the Retrofit login and logout calls. login posts credentials and parses a KeyDto, while
 * logout discards its response body.
 */
package com.jalbemex.office.data.api

import com.jalbemex.office.data.dto.request.LoginDtoRequest
import com.jalbemex.office.data.dto.response.KeyDto

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SessionApi {
    @POST("login/")
    suspend fun login(@Body email: LoginDtoRequest): Response<KeyDto>

    @POST("logout/")
    suspend fun logout(): Response<Unit>

}
