/*
 * Retrofit declarations for the public v5 API. The first four calls use fixed relative paths with
 * an op query value and typed or JSON bodies. The last three take a full address through @Url, so
 * the caller decides host and path, and they are marked @NoAuth.
 */
package com.zentarix.sdk.network.service.v5.publicaccess

import com.google.gson.JsonObject
import com.zentarix.sdk.network.data.v5.AuthCodeSentResponse
import com.zentarix.sdk.network.data.v5.CheckPasswordVulnerabilityRequest
import com.zentarix.sdk.network.data.v5.SignUpFormRequestBody
import com.zentarix.sdk.network.data.v5.SignUpFormRow
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.data.v5.auth.AccessTokenHolder
import com.zentarix.sdk.network.data.v5.auth.RequestWithChallengeToken
import com.zentarix.sdk.network.data.v5.auth.SignUpRequest
import com.zentarix.sdk.network.data.v5.auth.SubmitCodeRequest
import com.zentarix.sdk.network.data.v5.user.User
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.annotation.NoAuth
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface PublicAccessApi5ServiceBase {

    /**
     * Retrofit substitutes the id into the path and URL-encodes it.
     */
    @POST("/access_tokens/{id}?op=CLONE")
    fun cloneAccessToken(
        @Path("id") accessTokenId: String,
        @Body body: JsonObject
    ): NetworkCall<AccessTokenHolder>

    @POST("/users?op=CHECK_PASSWORD_VULNERABILITY")
    fun checkPasswordVulnerability(
        @Body body: CheckPasswordVulnerabilityRequest
    ): NetworkCall<Void?>

    /**
     * Unlike the other paths this one has no leading slash, so it resolves relative to the base
     * URL and keeps any path the base URL ends with, whereas a leading slash replaces that path.
     */
    @POST("partners/{partnerId}/signup_form_config?op=GET")
    fun getSignUpFormConfig(
        @Path("partnerId") partnerId: String,
        @Body body: SignUpFormRequestBody
    ): NetworkCall<List<SignUpFormRow>>

    @POST("/users?op=CREATE")
    fun signUpUser(
        @Body signUpRequest: SignUpRequest
    ): NetworkCall<User?>

    @NoAuth
    @POST
    fun selectAuthMethod(
        @Url apiUrl: String,
        @Body request: RequestWithChallengeToken
    ): NetworkCall<AuthCodeSentResponse?>

    @NoAuth
    @POST
    fun resendAuthCode(
        @Url apiUrl: String,
        @Body request: RequestWithChallengeToken
    ): NetworkCall<AuthCodeSentResponse?>

    @NoAuth
    @POST
    fun submitAuthCode(
        @Url apiUrl: String,
        @Body request: SubmitCodeRequest
    ): NetworkCall<AccessToken?>

}
