/*
 * Declares two unauthenticated calls for arbitrary external addresses; each sends the full target
 * address as the "url" query parameter and returns the raw ResponseBody.
 */
package com.zentarix.sdk.network.service.v5.external

import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.annotation.NoAuth
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ExternalServiceBase {

    @NoAuth
    @GET("{url}")
    operator fun get(@Query(value = "url") url: String): NetworkCall<ResponseBody>

    @NoAuth
    @POST("{url}")
    fun post(@Query(value = "url") url: String, @Body body: Any?): NetworkCall<ResponseBody>
}
