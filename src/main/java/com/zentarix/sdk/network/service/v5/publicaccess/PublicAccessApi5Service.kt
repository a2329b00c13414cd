/*
 * Builds requests for the public v5 account API: cloning an access token, checking a password,
 * fetching a partner's sign-up form, creating a user, and the three steps of a second-factor flow.
 * The clientId, partnerId and version given at construction are written into the sign-up request,
 * while the other methods take what they need as parameters. The second-factor methods build an
 * absolute https address from a caller-supplied API host, a method id and an op value, and pass it
 * through @Url so it replaces the service's base URL. Authorization is set up with a token
 * supplier that yields null, and request signing follows the SDK flag.
 */
package com.zentarix.sdk.network.service.v5.publicaccess

import com.google.gson.JsonObject
import com.zentarix.sdk.logger.abstraction.Logger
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
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.network.service.ZentarixNetworkSdk.AuthorizationAttributes
import okhttp3.HttpUrl

class PublicAccessApi5Service(
    zentarixNetworkSdk: ZentarixNetworkSdk,
    api5PublicApiUrl: String,
    log: Logger,
    private val clientId: String,
    private val partnerId: String,
    private val version: String
) {

    companion object {
        /**
         * First path segment of every second-factor address built by constructPathFor2fa.
         */
        const val TWO_FACTOR_PATH = "two_factor_methods"
    }

    private val base: PublicAccessApi5ServiceBase = zentarixNetworkSdk.serviceBuilder(api5PublicApiUrl)
        .withAuthorization(
            AuthorizationAttributes(
                zentarixNetworkSdk.isRequestSigningEnabled,
                { null }
            )
        )
        .build(PublicAccessApi5ServiceBase::class.java)

    fun cloneAccessToken(
        accessToken: String,
        invalidateOrigin: Boolean,
    ): NetworkCall<AccessTokenHolder> {
        // The body holds one field, for example {"invalidate_origin": true}; the token itself
        // travels in the path, not the body.
        val requestBody = JsonObject()
        requestBody.addProperty("invalidate_origin", invalidateOrigin)
        return base.cloneAccessToken(accessTokenId = accessToken, body = requestBody)
    }

    fun checkPasswordVulnerability(
        password: String
    ): NetworkCall<Void?> {
        val requestBody = CheckPasswordVulnerabilityRequest(password)
        return base.checkPasswordVulnerability(body = requestBody)
    }

    /**
     * This partnerId parameter shadows the constructor's partnerId, so the path and the body use
     * the caller's value; the body's platform value is always "mobile".
     */
    fun getSignUpFormConfig(
        partnerId: String,
        clientLanguage: String,
        ip: String? = null,
    ): NetworkCall<List<SignUpFormRow>> {
        val requestBody = SignUpFormRequestBody(partnerId, clientLanguage, "mobile", ip)
        return base.getSignUpFormConfig(
            partnerId = partnerId,
            body = requestBody
        )
    }

    /**
     * Java callers get overloads that leave out deviceName, or deviceName and signInAfterSignUp
     * together; marketingData has no default and must always be passed.
     */
    @JvmOverloads
    fun signUpUser(
        login: String,
        password: String,
        language: String,
        deviceType: String,
        deviceInstanceId: String?,
        signInAfterSignUp: Boolean = false,
        marketingData: Map<String, Any>?,
        deviceName: String? = null,
    ): NetworkCall<User?> {
        // Arguments are positional, so their order must match SignUpRequest's constructor; the
        // fourth is always null and the eleventh is the constant "user".
        val body = SignUpRequest(
            login,
            password,
            language,
            null,
            clientId,
            partnerId,
            deviceType,
            deviceName,
            deviceInstanceId,
            signInAfterSignUp,
            "user",
            version,
            marketingData
        )
        return base.signUpUser(body)
    }

    private fun constructPathFor2fa(
        apiUrl: String,
        methodId: String,
        appendCodeSegment: Boolean,
        op: String
    ): String {
        val builder = HttpUrl.Builder()
            .scheme("https")
            .host(apiUrl.removePrefix("https://"))
            .addPathSegment(TWO_FACTOR_PATH)
            .addPathSegment(methodId)
        if (appendCodeSegment) {
            builder.addPathSegment("code")
        }
        val result = builder
            .addQueryParameter("op", op)
            .build()
            .toString()
        return result
    }

    /**
     * First step of the flow: the address has no code segment and uses op SELECT.
     */
    fun selectAuthMethod(
        apiUrl: String,
        methodId: String,
        challengeToken: String
    ): NetworkCall<AuthCodeSentResponse?> {
        val path = constructPathFor2fa(
            apiUrl = apiUrl,
            methodId = methodId,
            appendCodeSegment = false,
            op = "SELECT"
        )
        return base.selectAuthMethod(
            apiUrl = path,
            request = RequestWithChallengeToken(challengeToken)
        )
    }

    /**
     * Resend and submit both target the .../code address; they differ only by op and body.
     */
    fun resendAuthCode(
        apiUrl: String,
        methodId: String,
        challengeToken: String
    ): NetworkCall<AuthCodeSentResponse?> {
        val path = constructPathFor2fa(
            apiUrl = apiUrl,
            methodId = methodId,
            appendCodeSegment = true,
            op = "RESEND"
        )
        return base.resendAuthCode(
            apiUrl = path,
            request = RequestWithChallengeToken(challengeToken)
        )
    }

    fun submitAuthCode(
        apiUrl: String,
        methodId: String,
        challengeToken: String,
        code: String
    ): NetworkCall<AccessToken?> {
        // The body pairs the challenge token with the code the user entered.
        val path = constructPathFor2fa(
            apiUrl = apiUrl,
            methodId = methodId,
            appendCodeSegment = true,
            op = "SUBMIT"
        )
        return base.submitAuthCode(
            apiUrl = path,
            request = SubmitCodeRequest(
                challengeToken,
                code
            )
        )
    }

}
