/*
 * Retrofit calls for account and session management against the configured base URL. They cover
 * login and logout, registration and email checks, password reset and confirmation, and email and
 * phone changes. Every method returns a Response, so an HTTP error status does not throw. Callers
 * must check the status themselves, while network failures still surface as exceptions.
 */
package com.jalbemex.office.data.api

import com.jalbemex.office.data.dto.request.ChangeEmailRequest
import com.jalbemex.office.data.dto.request.ChangePasswordDtoRequest
import com.jalbemex.office.data.dto.request.ChangePhoneRequest
import com.jalbemex.office.data.dto.request.ForgetPasswordDtoRequest
import com.jalbemex.office.data.dto.request.LoginDtoRequest
import com.jalbemex.office.data.dto.request.RegisterDtoRequest
import com.jalbemex.office.data.dto.request.SendPhoneChangeCodeRequest
import com.jalbemex.office.data.dto.response.ChangeEmailResultDto
import com.jalbemex.office.data.dto.response.ChangePhoneResultDto
import com.jalbemex.office.data.dto.response.ChangePhoneSmsCodeResultDto
import com.jalbemex.office.data.dto.response.CheckContractDto
import com.jalbemex.office.data.dto.response.EmailDto
import com.jalbemex.office.data.dto.response.KeyDto
import com.jalbemex.office.data.dto.response.SuccessDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface Api {

    /**
     * Same endpoint as ignoreContract, but with no query parameter.
     */
    @GET("new-redirect-add-agr-info/")
    suspend fun checkContract(): Response<CheckContractDto>

    /**
     * Adds the id as the "ignore" query parameter on the same path that checkContract uses.
     */
    @GET("new-redirect-add-agr-info/")
    suspend fun ignoreContract(@Query("ignore") id: String): Response<CheckContractDto>

    @POST("login/")
    suspend fun login(
        @Body email: LoginDtoRequest
    ): Response<KeyDto>

    @POST("logout/")
    suspend fun logout(): Response<SuccessDto>

    /**
     * With a Unit body, the response content is discarded and only the status is meaningful.
     */
    @GET("user-counter/")
    suspend fun userCounter(): Response<Unit>

    /**
     * Retrofit URL-encodes the email before placing it in the path segment.
     */
    @GET("user-check/{email}/")
    suspend fun userCheck(@Path("email") email: String): Response<EmailDto>

    /**
     * Returns Unit, so success is judged only by the HTTP status.
     */
    @POST("reg/")
    suspend fun register(
        @Body email: RegisterDtoRequest
    ): Response<Unit>

    @POST("password/reset/")
    suspend fun forgetPassword(
        @Body email: ForgetPasswordDtoRequest
    ): Response<SuccessDto>

    @POST("password/reset/confirm/")
    suspend fun changePassword(
        @Body changePassword: ChangePasswordDtoRequest
    ): Response<SuccessDto>

    @POST("email/change/")
    suspend fun changeEmail(
        @Body body: ChangeEmailRequest
    ): Response<ChangeEmailResultDto>

    @POST("mphone/change/")
    suspend fun changePhone(
        @Body body: ChangePhoneRequest
    ): Response<ChangePhoneResultDto>

    /**
     * A second step after changePhone, with the code id taken from the path.
     */
    @POST("mphone/change/{codeId}/")
    suspend fun sendPhoneChangeCode(
        @Path("codeId") codeId: String,
        @Body body: SendPhoneChangeCodeRequest
    ): Response<ChangePhoneSmsCodeResultDto>

}
