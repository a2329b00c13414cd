/*
 * Retrofit calls for cameras. They cover info, player data, snapshots, events, renaming, mode and
 * Wi-Fi changes, archive calendars and timelines, and exporting recordings. Most results come
 * inside the generic CommonResultDto wrapper, while plain actions return SuccessDto or ResultDto.
 * Four methods use absolute URLs, which Retrofit uses in place of the base URL, so they reach
 * other hosts than the rest. The two export calls also need an Authorization header passed in by
 * the caller.
 */
package com.jalbemex.office.data.api

import com.jalbemex.office.data.dto.request.ArchiveSelectedDayRequest
import com.jalbemex.office.data.dto.request.CameraArchiveRequest
import com.jalbemex.office.data.dto.request.CameraIdRequest
import com.jalbemex.office.data.dto.request.CameraModeRequest
import com.jalbemex.office.data.dto.request.CameraSnapshotRequest
import com.jalbemex.office.data.dto.request.ChangeCameraWiFiRequest
import com.jalbemex.office.data.dto.request.EnablePushNotificationRequest
import com.jalbemex.office.data.dto.request.ExportVideoRequest
import com.jalbemex.office.data.dto.request.IdCameraDtoRequest
import com.jalbemex.office.data.dto.request.RemoveCameraEvent
import com.jalbemex.office.data.dto.request.RenameCameraRequest
import com.jalbemex.office.data.dto.response.ArchiveSelectedDayDto
import com.jalbemex.office.data.dto.response.CameraEventDto
import com.jalbemex.office.data.dto.response.CameraInfoDto
import com.jalbemex.office.data.dto.response.CameraPlayerDto
import com.jalbemex.office.data.dto.response.CameraTariffDto
import com.jalbemex.office.data.dto.response.CommonResultDto
import com.jalbemex.office.data.dto.response.ExportedVideoDto
import com.jalbemex.office.data.dto.response.ResultDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.dto.response.WiFiResultDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CameraApi {

    /**
     * Because this URL is absolute, the request ignores the configured base URL.
     */
    @POST("https://refresh.provider.example/api/video/camera/")
    suspend fun getCameraInfo(
        @Body idCamera: IdCameraDtoRequest
    ): Response<CommonResultDto<CameraInfoDto>>

    /**
     * Also absolute, so it goes to the same separate host as getCameraInfo.
     */
    @POST("https://refresh.provider.example/api/video/player-data/")
    suspend fun getCameraPlayer(
        @Body body: CameraIdRequest
    ): Response<CommonResultDto<CameraPlayerDto>>

    /**
     * The snapshot comes back as a single string inside the wrapper.
     */
    @POST("video/camera-snapshot/")
    suspend fun getCameraSnapshot(
        @Body body: CameraSnapshotRequest
    ): Response<CommonResultDto<String>>

    @POST("video/push-enable/")
    suspend fun enablePushNotification(
        @Body body: EnablePushNotificationRequest
    ): Response<ResultDto>

    /**
     * Takes the same camera-id body as getCameraPlayer and getCameraWiFi.
     */
    @POST("video/camera-events/")
    suspend fun getCameraEvents(
        @Body body: CameraIdRequest
    ): Response<CommonResultDto<List<CameraEventDto>>>

    @POST("video/hide-event/")
    suspend fun removeCameraEvent(
        @Body body: RemoveCameraEvent
    ): Response<SuccessDto>

    @POST("video/camera-rename/")
    suspend fun renameCamera(
        @Body body: RenameCameraRequest
    ): Response<SuccessDto>

    /**
     * The tariff id fills the path; this is the only GET call in this interface.
     */
    @GET("video/tariff-description/{id}/")
    suspend fun getTariffDescription(
        @Path("id") tariffId: String
    ): Response<CommonResultDto<CameraTariffDto>>

    @POST("video/camera-change-mode/")
    suspend fun changeCameraMode(
        @Body body: CameraModeRequest
    ): Response<SuccessDto>

    @POST("video/camera-change-wifi/")
    suspend fun changeCameraWiFi(
        @Body body: ChangeCameraWiFiRequest
    ): Response<SuccessDto>

    /**
     * Uses its own WiFiResultDto response instead of the generic wrapper.
     */
    @POST("video/find-available-wifi-networks/")
    suspend fun getCameraWiFi(
        @Body body: CameraIdRequest
    ): Response<WiFiResultDto>

    /**
     * The archive calendar is deserialized into a primitive IntArray inside the wrapper.
     */
    @POST("video/archive-calendar/")
    suspend fun getCameraArchive(
        @Body body: CameraArchiveRequest
    ): Response<CommonResultDto<IntArray>>

    @POST("video/timeline/")
    suspend fun getArchiveSelectedDay(
        @Body body: ArchiveSelectedDayRequest
    ): Response<CommonResultDto<List<ArchiveSelectedDayDto>>>

    /**
     * The fixed query parameter is part of the annotation, and the camera id fills the path. The
     * token is sent exactly as given, so the caller must supply any scheme prefix.
     */
    @POST("https://openapi-alpha-eu01.zentarix.com/cameras/{id}/archive?op=EXPORT")
    suspend fun exportVideo(
        @Path("id") cameraId: String,
        @Body body: ExportVideoRequest,
        @Header("Authorization") token: String
    ): Response<CommonResultDto<ExportedVideoDto>>

    @POST("https://openapi-alpha-eu01.zentarix.com/exported_records/{id}?op=GET")
    suspend fun getExportedVideo(
        @Path("id") recordId: String,
        @Header("Authorization") token: String
    ): Response<CommonResultDto<ExportedVideoDto>>
}
