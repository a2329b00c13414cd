/*
 * Retrofit interface with two identically shaped form-encoded POSTs to /auth/oauth/token. Each
 * takes the Authorization header value and form fields from the caller and yields an AccessToken
 * call, marked @NoAuth.
 */
package com.zentarix.sdk.network.service.v5.auth

import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.annotation.NoAuth
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

internal interface Auth5ServiceBase {
    @NoAuth
    @FormUrlEncoded
    @POST("/auth/oauth/token")
    fun accessTokenOperation(
        @Header("Authorization") authorization: String,
        @FieldMap fields: Map<String, String>
    ): NetworkCall<AccessToken>

    @NoAuth
    @FormUrlEncoded
    @POST("/auth/oauth/token")
    fun requestAccessToken(
        @Header("Authorization") authorization: String,
        @FieldMap fields: Map<String, String>
    ): NetworkCall<AccessToken>
}
