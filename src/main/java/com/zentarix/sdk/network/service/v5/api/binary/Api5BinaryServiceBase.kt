/*
 * Retrofit interface for endpoints whose responses are read as raw ResponseBody bytes: a camera
 * live preview, event thumbnails, and clips or previews fetched from full URLs. The live preview
 * carries @ZentarixSignedRequest, and the other three carry @AuthorizedStaticContent.
 */
package com.zentarix.sdk.network.service.v5.api.binary

import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.annotation.AuthorizedStaticContent
import com.zentarix.sdk.network.service.annotation.ZentarixSignedRequest
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

internal interface Api5BinaryServiceBase {
    @ZentarixSignedRequest
    @GET("/cameras/{cameraId}/live_preview")
    fun getLivePreview(
        @Path("cameraId") cameraId: String,
        @Query("q") imageQuality: Int
    ): NetworkCall<ResponseBody>

    @AuthorizedStaticContent
    @GET("/events/{eventId}/thumbnails")
    fun getEventPreview(
        @Path("eventId") eventId: String,
        @Query("qty") qty: Int,
        @Query("width") width: Int?,
        @Query("height") height: Int?,
        @Query("columns") columns: Int
    ): NetworkCall<ResponseBody>

    @AuthorizedStaticContent
    @GET
    fun getVideoClip(
        @Url url: String,
        @Query("h") resolution: Int
    ): NetworkCall<ResponseBody>

    @AuthorizedStaticContent
    @GET
    fun getSimplePreview(
        @Url url: String
    ): NetworkCall<ResponseBody>
}
