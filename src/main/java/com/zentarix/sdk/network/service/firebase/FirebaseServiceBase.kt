/*
 * Retrofit interface declaring three POST calls to /fcm/send, one per message type. Each call
 * sends a JSON body and the Authorization header value supplied by the caller. The path and
 * Content-Type are fixed, and only the body type differs.
 */
package com.zentarix.sdk.network.service.firebase

import com.zentarix.sdk.network.data.v5.firebase.FirebaseDoorbellCallingMessage
import com.zentarix.sdk.network.data.v5.firebase.FirebaseFaceMessage
import com.zentarix.sdk.network.data.v5.firebase.FirebaseMessage

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface FirebaseServiceBase {

    /**
     * The leading slash makes the path absolute, so it resolves against the host root of the
     * builder's base URL and ignores any path segment in that URL.
     */
    @Headers("Content-Type: application/json")
    @POST("/fcm/send")
    fun sendMessage(
        @Body message: FirebaseMessage,
        @Header("Authorization") authKey: String
    ): Call<ResponseBody?>?

    @Headers("Content-Type: application/json")
    @POST("/fcm/send")
    fun sendDoorbellCallMessage(
        @Body message: FirebaseDoorbellCallingMessage,
        @Header("Authorization") authKey: String
    ): Call<ResponseBody?>?

    @Headers("Content-Type: application/json")
    @POST("/fcm/send")
    fun sendFaceMessage(
        @Body message: FirebaseFaceMessage,
        @Header("Authorization") authKey: String
    ): Call<ResponseBody?>?

}
