/*
 * Sends OAuth token requests for this client: each public method builds a form field map, adds the
 * shared device fields, and posts it with a Basic Authorization header precomputed from the client
 * credentials. Password login calls requestAccessToken directly. Code exchange and refresh go
 * through accessTokenOperation, which first logs the fields masked or mapped by the SDK's secret
 * keeper. Every public method returns a NetworkCall<AccessToken>.
 */
package com.zentarix.sdk.network.service.v5.auth

import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.ClientInfo
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import java.nio.charset.Charset
import okio.ByteString.Companion.toByteString

class Auth5Service @JvmOverloads constructor(
    val zentarixNetworkSdk: ZentarixNetworkSdk,
    private val clientId: String,
    clientVersion: String,
    clientInfo: ClientInfo,
    authBaseUrl: String,
    private val logger: Logger,
    clientSecret: String? = null
) {

    companion object {
        private const val CLIENT_ID = "client_id"
        private const val CLIENT_VERSION = "client_version"
        private const val DEVICE_INSTANCE_ID = "device_instance_id"
        private const val DEVICE_TYPE = "device_type"
        private const val DEVICE_NAME = "device_name"
        private const val GRANT_TYPE = "grant_type"
        private const val REDIRECT_URI = "redirect_uri"

        /**
         * Kept as a ready pair so it can be placed straight into a field map.
         */
        private val grantTypeRefreshToken = GRANT_TYPE to "refresh_token"
        private const val AUTHORIZATION_CODE = "authorization_code"

        private val clientTypeAndroid = "client_type" to "android"
        private const val TRUSTED_DEVICE = "trusted_device"

        private const val USERNAME = "username"
        private const val PASSWORD = "password"
        private const val CODE = "code"
        private const val TOKEN_TYPE = "token_type"
    }

    /**
     * Computed once per instance: the client id, plus ":secret" if a secret was given, taken as
     * ISO-8859-1 bytes and Base64 encoded; client id "app" without a secret yields "Basic "
     * followed by the Base64 of "app".
     */
    private val basicAuth = listOf("Basic", "$clientId${clientSecret?.let { ":$it" } ?: ""}".run {
        toByteArray(Charset.forName("ISO-8859-1")).let { bytes ->
            bytes.toByteString(0, bytes.size).base64()
        }
    }).joinToString(separator = " ")

    private val base = zentarixNetworkSdk.serviceBuilder(authBaseUrl)
        .withAuthorization(ZentarixNetworkSdk.AuthorizationAttributes(false) { null })
        .build(Auth5ServiceBase::class.java)

    /**
     * Device and client fields that every token request body includes, with client_type fixed to
     * "android".
     */
    private val commonFields = mapOf(
        clientTypeAndroid,
        CLIENT_VERSION to clientVersion,
        DEVICE_INSTANCE_ID to clientInfo.id,
        DEVICE_TYPE to clientInfo.type,
        DEVICE_NAME to clientInfo.name
    )

    fun getAccessToken(
        username: String,
        password: String,
        trustedDevice: Boolean = true
    ) = base.requestAccessToken(
        authorization = basicAuth,
        fields = mutableMapOf(
            GRANT_TYPE to PASSWORD,
            USERNAME to username,
            TRUSTED_DEVICE to trustedDevice.toString(),
            PASSWORD to password
        ).also { fields ->
            fields.putAll(commonFields)
        }
    )

    /**
     * Exchanges an authorization code with grant_type "authorization_code"; redirectUri must match
     * the one the code was issued for, under the OAuth code flow.
     */
    fun getAccessTokenByCode(code: String, redirectUri: String, trustedDevice: Boolean = true) =
        accessTokenOperation(
            fields = mutableMapOf(
                GRANT_TYPE to AUTHORIZATION_CODE,
                CODE to code,
                TRUSTED_DEVICE to trustedDevice.toString(),
                REDIRECT_URI to redirectUri
            ).also { it.putAll(commonFields) }
        )

    private fun accessTokenOperation(fields: Map<String, String>): NetworkCall<AccessToken> {
        // commonFields are put first and the caller's fields after, so on a shared key the
        // caller's value wins.
        val map = HashMap<String, String>()
        map.putAll(commonFields)
        map.putAll(fields)
        // without a secret keeper the values are masked so tokens never reach the log
        val sanitizedMap = zentarixNetworkSdk._secretKeeper?.mapDictValues(map) ?: map.mapValues { "***" }
        logger.debug("accessTokenOperation with fields $sanitizedMap")
        return base.accessTokenOperation(basicAuth, map)
    }

    /**
     * Besides the header, this grant also sends client_id and the current access token in the form
     * body.
     */
    fun refreshAccessToken(
        refreshToken: String,
        accessToken: String,
        tokenType: String,
        trustedDevice: Boolean = true
    ) = accessTokenOperation(
        fields = mutableMapOf(
            grantTypeRefreshToken,
            "refresh_token" to refreshToken,
            "access_token" to accessToken,
            TOKEN_TYPE to tokenType,
            CLIENT_ID to clientId,
            TRUSTED_DEVICE to trustedDevice.toString()

        ).also { it.putAll(commonFields) }
    )

    /**
     * The token's id is sent as the access token and trustedDevice keeps its default true; the !!
     * throws if the token has no refresh token.
     */
    fun refreshAccessToken(accessToken: AccessToken) =
        with(accessToken) { refreshAccessToken(refreshToken!!, id, tokenType) }

}
