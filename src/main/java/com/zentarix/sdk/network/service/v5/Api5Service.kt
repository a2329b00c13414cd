/*
 * Wraps the v5 REST endpoints for users, servers, cameras, archive, exports, layouts, folders,
 * events, permissions, notification settings and camera plugins, mostly as one-line calls that
 * build a request body and return the resulting NetworkCall. Two service bases share one API host
 * taken from the access token: base for JSON calls and binaryServiceBase for ResponseBody previews
 * and clips. The owner id and token id are fixed when the service is built. The current token is
 * instead read on demand by the authorization interceptor, which also signs archive stream URLs.
 * Camera config updates have a polling path that keeps querying keys still reported as SYNCING,
 * with exponential backoff, and merges them with the keys that settled at once.
 */
package com.zentarix.sdk.network.service.v5

import com.zentarix.sdk.core.utils.toSeconds
import com.zentarix.sdk.core.utils.toSecondsAsDouble
import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.data.error.ExceptionError
import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.network.data.v5.ArchiveExportRequest
import com.zentarix.sdk.network.data.v5.ArchiveRecordsList
import com.zentarix.sdk.network.data.v5.AttachmentToken
import com.zentarix.sdk.network.data.v5.BatchRequestItem
import com.zentarix.sdk.network.data.v5.CameraIdRequest
import com.zentarix.sdk.network.data.v5.CameraLayout
import com.zentarix.sdk.network.data.v5.CameraLayoutItem
import com.zentarix.sdk.network.data.v5.CameraListRequest
import com.zentarix.sdk.network.data.v5.CloudArchiveMode
import com.zentarix.sdk.network.data.v5.ConnectServerToWifiRequest
import com.zentarix.sdk.network.data.v5.CreateCameraLayoutRequest
import com.zentarix.sdk.network.data.v5.CreateServerRequest
import com.zentarix.sdk.network.data.v5.DeleteUserRequest
import com.zentarix.sdk.network.data.v5.DeviceIdType
import com.zentarix.sdk.network.data.v5.EventTypeModel
import com.zentarix.sdk.network.data.v5.EventTypesRequest
import com.zentarix.sdk.network.data.v5.EventsFilter
import com.zentarix.sdk.network.data.v5.ExportedRecord
import com.zentarix.sdk.network.data.v5.ExportedRecordListRequest
import com.zentarix.sdk.network.data.v5.FindServersRequest
import com.zentarix.sdk.network.data.v5.GenericVendorRequestBody
import com.zentarix.sdk.network.data.v5.GetArchiveCalendarRequest
import com.zentarix.sdk.network.data.v5.GetArchiveCalendarRequestDateRange
import com.zentarix.sdk.network.data.v5.GetAttachmentQrCodeRequest
import com.zentarix.sdk.network.data.v5.GetCameraLayoutsRequest
import com.zentarix.sdk.network.data.v5.GetCameraPermissionsRequest
import com.zentarix.sdk.network.data.v5.GetUserIdByLoginRequest
import com.zentarix.sdk.network.data.v5.ImageQuality
import com.zentarix.sdk.network.data.v5.IrLed
import com.zentarix.sdk.network.data.v5.IrLedUpdateRequest
import com.zentarix.sdk.network.data.v5.Led
import com.zentarix.sdk.network.data.v5.LedPluginUpdateRequest
import com.zentarix.sdk.network.data.v5.LivePreviewChannel
import com.zentarix.sdk.network.data.v5.MicrophoneSensitivityUpdateRequest
import com.zentarix.sdk.network.data.v5.MotionDetector
import com.zentarix.sdk.network.data.v5.MotionDetectorPluginDisableRequest
import com.zentarix.sdk.network.data.v5.MotionDetectorPluginRequest
import com.zentarix.sdk.network.data.v5.MotionDetectorUpdateRequest
import com.zentarix.sdk.network.data.v5.Projection
import com.zentarix.sdk.network.data.v5.PtzMoveDirection
import com.zentarix.sdk.network.data.v5.PtzOptionsRequestBody
import com.zentarix.sdk.network.data.v5.PushSubscriptionRequest
import com.zentarix.sdk.network.data.v5.PushToTalkMode
import com.zentarix.sdk.network.data.v5.PushToTalkRequest
import com.zentarix.sdk.network.data.v5.RecognizeDeviceModelRequest
import com.zentarix.sdk.network.data.v5.RecordingSchedule
import com.zentarix.sdk.network.data.v5.SoundDetector
import com.zentarix.sdk.network.data.v5.SoundDetectorPluginDisableRequest
import com.zentarix.sdk.network.data.v5.SoundDetectorUpdateRequest
import com.zentarix.sdk.network.data.v5.StreamingFormat
import com.zentarix.sdk.network.data.v5.TimeInterval
import com.zentarix.sdk.network.data.v5.UpdateCameraConfigRequest
import com.zentarix.sdk.network.data.v5.UpdateCameraLayoutRequest
import com.zentarix.sdk.network.data.v5.UpdateServerSoftwareRequest
import com.zentarix.sdk.network.data.v5.UserFeedback
import com.zentarix.sdk.network.data.v5.VideoUrl
import com.zentarix.sdk.network.data.v5.WifiProtection
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.data.v5.auth.CreateTwoFaMethodRequest
import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfig
import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfigState
import com.zentarix.sdk.network.data.v5.facedetection.CreateFaceEventsSubscriptionRequest
import com.zentarix.sdk.network.data.v5.facedetection.FaceGalleryType
import com.zentarix.sdk.network.data.v5.facedetection.FindFaceEventsRequest
import com.zentarix.sdk.network.data.v5.facedetection.FindFaceEventsSubscriptionRequest
import com.zentarix.sdk.network.data.v5.facedetection.FindFaceGalleriesRequest
import com.zentarix.sdk.network.data.v5.notificationsettings.ChannelSwitches
import com.zentarix.sdk.network.data.v5.notificationsettings.EventTypeSwitches
import com.zentarix.sdk.network.data.v5.notificationsettings.FindOneNotificationSettingsRequestBody
import com.zentarix.sdk.network.data.v5.notificationsettings.NotificationSettings
import com.zentarix.sdk.network.data.v5.notificationsettings.NotificationSettingsBody
import com.zentarix.sdk.network.networkcall.CallStatusListener
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.networkcall.NetworkCallState
import com.zentarix.sdk.network.networkcall.postError
import com.zentarix.sdk.network.networkcall.postPrepared
import com.zentarix.sdk.network.networkcall.postValue
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.network.service.v5.api.Api5AuthorizationInterceptor
import com.zentarix.sdk.network.service.v5.api.Api5ServiceBase
import com.zentarix.sdk.network.service.v5.api.binary.Api5BinaryServiceBase
import com.zentarix.sdk.network.utils.getDeclaredFieldNamesWithRegardToSerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.ResponseBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** v5 Api wrapper */
class Api5Service internal constructor(
    private val zentarixNetworkSdk: ZentarixNetworkSdk,
    accessToken: AccessToken,
    private val log: Logger,
) {
    /**
     * Captured once from the token passed to the constructor and used as the default user, owner
     * or subscriber in many requests; a later token refresh does not change it.
     */
    private val ownerId = accessToken.ownerId
    /**
     * Default id for getAccessToken and revokeAccessToken, so with no argument they act on the
     * token this service was created with, even after the SDK's token has been replaced.
     */
    private val accessTokenId = accessToken.id
    /**
     * A lambda rather than a stored value, so each call reads zentarixNetworkSdk.accessToken at
     * that moment and picks up a refreshed token without rebuilding the service.
     */
    private val accessTokenProvider = {
        zentarixNetworkSdk.accessToken
    }
    /**
     * Used only by getArchiveStreamUrl to adapt a request that is built but never executed, so the
     * URL handed out carries the same authorization treatment as a real call.
     */
    private val baseInterceptor = Api5AuthorizationInterceptor(zentarixNetworkSdk.isRequestSigningEnabled, accessTokenProvider)

    /**
     * JSON service bound to the token's apiHost; it is built once per Api5Service, so a different
     * host needs a new instance.
     */
    private val base = zentarixNetworkSdk.serviceBuilder(accessToken.apiHost)
        .withAuthorization()
        /** NOTE - add further request adaptations here*/
        .build(Api5ServiceBase::class.java)

    /**
     * Same host and authorization as base, but built with buildBinary for the endpoints that
     * return raw ResponseBody data.
     */
    private val binaryServiceBase = zentarixNetworkSdk.serviceBuilder(accessToken.apiHost)
        .withAuthorization()
        /** NOTE - add further request adaptations here*/
        .buildBinary(Api5BinaryServiceBase::class.java)

// region User
/** v5 /users and /auth requests  */

    fun getUser(uid: Long) = base.getUser(uid)

    /**
     * Convenience overload that resolves the owner captured at construction.
     */
    fun getUser() = getUser(uid = ownerId)

    /**
     * Returns the raw JSON string instead of a parsed user, so callers can ask for only the fields
     * named in projection.
     */
    fun getRawUser(uid: Long = ownerId, projection: Map<String, Any>): NetworkCall<String> {
        return base.getUserWithProjection(uid, Projection(projection, false))
    }

    @Suppress("unused")
    fun getUser(login: String) = base.getUser(GetUserIdByLoginRequest(login = login))

    /**
     * completely defaults to false; the flag is passed unchanged as isCompletely in
     * DeleteUserRequest.
     */
    @Suppress("unused")
    @JvmOverloads
    fun deleteUser(uid: Long = ownerId, completely: Boolean = false) =
        base.deleteUser(uid, DeleteUserRequest(isCompletely = completely))

    @JvmOverloads
    fun deleteAttachmentToken(id: String, failIfFinished: Boolean = false) =
        base.deleteAttachmentToken(id, failIfFinished)
// endregion User

// region Auth
    @Suppress("unused")
    @JvmOverloads
    fun getAccessToken(accessTokenId: String = this.accessTokenId) = base.getAccessToken(accessTokenId)

    @Suppress("unused")
    @JvmOverloads
    fun revokeAccessToken(accessTokenId: String = this.accessTokenId) = base.revokeAccessToken(accessTokenId)
// endregion Auth

// region Server
/** v5 /servers and /attachments requests  */
    @JvmOverloads
    fun getServers(
        user: String = ownerId.toString(),
        skip: Int? = null,
        limit: Int? = null,
        includeAll: Boolean = false
    ) = base.getServerList(FindServersRequest(user, skip, limit, includeAll, null))

    /**
     * Unlike getServers, this builds the projection with Projection.disableOtherFields and returns
     * the body as an unparsed String.
     */
    @Suppress("unused")
    @JvmOverloads
    fun getRawServerList(
        user: String = ownerId.toString(),
        skip: Int? = null,
        limit: Int? = null,
        includeAll: Boolean = false,
        projection: Map<String, Any>
    ): NetworkCall<String> {
        // Argument order must match FindServersRequest's constructor: user, skip, limit,
        // includeAll, projection; getServers passes null in the last slot.
        return base.getServerListWithProjection(FindServersRequest(
                user, skip, limit, includeAll, Projection.disableOtherFields(projection)))
    }

    @Suppress("unused")
    fun getServer(serverId: String) = base.getServer(serverId)

    /**
     * Uses the plain Projection constructor with false, the same form as getRawUser and
     * getRawCamera, rather than disableOtherFields.
     */
    fun getRawServer(serverId: String, projection: Map<String, Any>) =
        base.getServerWithProjection(serverId, Projection(projection, false))

    /**
     * The server's owner is always the captured ownerId as a string; the result is an
     * AttachmentToken rather than the server itself.
     */
    @Suppress("unused")
    @JvmOverloads
    fun createServer(
        name: String,
        deviceId: String? = null,
        deviceIdType: DeviceIdType? = null,
        timezone: String? = null,
        attachmentTimeout: Int? = null
    ): NetworkCall<AttachmentToken> =
        base.createServer(CreateServerRequest(name, ownerId.toString(), deviceId, deviceIdType, timezone, attachmentTimeout))

    fun deleteServer(serverId: String) = base.deleteServer(serverId)

    @Suppress("unused")
    fun getAttachmentToken(id: String) = base.getAttachmentToken(id)
// endregion Server

// region Device busness logic

    fun updateCameraConfig(cameraId: String,
                           patch: Map<String, Any>,
                           initialPeriod: Long,
                           periodMax: Long,
                           listener: (NetworkCallState<Map<String, CameraConfig>>) -> Unit) {

        // Checked before Prepared is posted, so an empty patch throws straight to the caller and
        // the listener is never called.
        if (patch.isEmpty()) throw IllegalArgumentException("patch cannot be empty")

        // Posted synchronously on the caller's thread before any network work starts; every later
        // state comes from the IO coroutine.
        listener(NetworkCallState.Prepared(null))

        // Runs in GlobalScope, so the work is not tied to any caller lifecycle and is stopped only
        // by the timeout below or by completion.
        GlobalScope.launch (Dispatchers.IO){
            try {
                // zentarixNetworkSdk.timeout bounds the whole update and wait sequence, not each
                // request; once it is exceeded the block is cancelled at its next suspension
                // point.
                withTimeout(zentarixNetworkSdk.timeout) {
                    this@Api5Service.updateCameraConfigAndNotify(cameraId, patch, initialPeriod, periodMax, listener)
                }
            } catch (error: NetworkError) {
                // Failed carries no data; the NetworkError is passed through as is.
                listener(NetworkCallState.Failed(null, error))
            } catch (e: TimeoutCancellationException) {
                // The timeout is reported as a failure wrapping the exception in ExceptionError,
                // so listeners see one Failed shape for both cases.
                listener(NetworkCallState.Failed(null, ExceptionError(e)))
            }
        }
    }

    /**
     * Suspend variant: the result is returned or thrown instead of being posted to a listener, and
     * no timeout is applied here.
     */
    @Throws(IllegalStateException::class)
    suspend fun updateCameraConfig(cameraId: String,
                                   patch: Map<String, Any>,
                                   initialPeriod: Long,
                                   periodMax: Long) =
                withContext(Dispatchers.IO) {
                    // Switching to Dispatchers.IO first is what lets updateCameraConfigWork make a
                    // blocking execute() call.
                    updateCameraConfigWork(patch, this@Api5Service, cameraId, initialPeriod, periodMax)
                }

    /**
     * Polls the camera until none of the requested config keys is SYNCING and returns only those
     * keys; keys the server leaves out of the response are dropped from the result rather than
     * waited for.
     */
    internal suspend fun waitForCameraConfigToSync(cameraId: String, keys: Set<String>, initialPeriod: Long,
                                                   periodMax: Long): Map<String, CameraConfig> {
        // Example with initialPeriod 500 and periodMax 4000: delays go 500, 1000, 2000, 4000, 4000
        // and so on until the keys settle.
        var period = initialPeriod
        // Asks only for the config entries of interest, e.g. keys {a, b} give {"config": {"a": 1,
        // "b": 1}}, so each poll stays small.
        val projection = mapOf("config" to keys.associateWith { 1 })
        // The first read happens before any delay, so keys that have already settled return
        // without waiting.
        var response = getRawCamera(cameraId, projection).executeAsync()

        while (true) {
            // Only the config field is parsed into ConfigCameraSlice; a missing config becomes an
            // empty map. The response body must be non-null because of !!.
            val config = ZentarixNetworkSdk.defaultGson.fromJson(response!!, ConfigCameraSlice::class.java).config ?: emptyMap()
            // Filtering again guards against entries the server returns beyond the projected keys.
            val result = config.filterKeys { keys.contains(it) }

            // done once none of the requested keys is still syncing
            if (result.values.none { requireNotNull(it).state == CameraConfigState.SYNCING }) {
                // With an empty result, none() is true, so a camera reporting no matching config
                // ends the loop at once with an empty map.
                return result
            }

            // delay is cancellable, so cancelling the enclosing coroutine or hitting an outer
            // withTimeout stops the polling here.
            delay(period)
            // Doubling is capped at periodMax; minOf is taken after the multiply, so the period
            // never exceeds the cap.
            period = minOf(period * 2, periodMax)

            response = getRawCamera(cameraId, projection).executeAsync()
        }
    }

    /**
     * Gson target holding only the config map; it is nullable because Gson leaves the field null
     * when the JSON lacks it.
     */
    private data class ConfigCameraSlice(val config: Map<String, CameraConfig>?)
// endregion Device busness logic

    fun updateServerSoftware(serverId: String, version: String) =
        base.updateServerSoftware(serverId, UpdateServerSoftwareRequest(version))

    /**
     * Returns the QR code as raw bytes; the Wi-Fi credentials go in the request body.
     */
    fun getAttachmentQrCode(id: String, wifiSsid: String, wifiPassword: String): NetworkCall<ResponseBody> =
        base.getAttachmentQrCode(id, GetAttachmentQrCodeRequest(wifiSsid, wifiPassword))

// region Camera
/** v5 /cameras requests  */

    @JvmOverloads
    fun getCameras(skip: Int = 0, limit: Int = 1000) = base.getCameras(skip, limit)

    /**
     * skip and limit default to 0 and 1000 as in getCameras; the projection uses
     * disableOtherFields.
     */
    @JvmOverloads
    fun getRawCameraList(skip: Int = 0, limit: Int = 1000, projection: Map<String, Any>) =
        base.getCamerasWithProjection(CameraListRequest(skip, limit, Projection.disableOtherFields(projection)))

    fun getCamera(cameraId: String) = base.getCamera(cameraId)

    fun getRawCamera(cameraId: String, projection: Map<String, Any>) =
        base.getCameraWithProjection(cameraId, Projection(projection, false))

    /**
     * Generic setter: fieldName selects the camera field in the call and value is sent as its
     * body.
     */
    private fun configureCameraField(camId: String, fieldName: String, value: Any): NetworkCall<Void> =
        base.configureCameraField(camId, fieldName, value)

    /**
     * The schedule is wrapped as {"schedule": schedule} under the recording_schedule field.
     */
    fun configureCameraRecordingSchedule(camId: String, schedule: RecordingSchedule) =
        configureCameraField(camId, "recording_schedule", mapOf("schedule" to schedule))

    @JvmOverloads
    fun updateCameraConfig(
        cameraId: String,
        patch: Map<String, Any>,
        wait: Boolean = true
    ) = base.updateCameraConfig(cameraId, UpdateCameraConfigRequest(patch, wait))

    /**
     * Sends a one-entry map keyed by propertyToUpdateFieldName. For example, renameCamera(id,
     * "Hall") updates property name with body {"value": "Hall"}.
     */
    private fun updateCameraProperty(cameraId: String, value: Any, cameraPropertyName:String,
                                     propertyToUpdateFieldName:String = "value") = base.updateCameraProperty(cameraId, cameraPropertyName, mapOf(propertyToUpdateFieldName to value))

    fun renameCamera(cameraId: String, name: String) = updateCameraProperty(cameraId, name, "name")

    fun setUpsideDown(cameraId: String, value:Boolean) = updateCameraProperty(cameraId, value, "upside_down")

    /**
     * The only caller here that overrides the body key: it sends {"mode": mode.getModeName()} to
     * cloud_archive_mode.
     */
    fun setCloudArchiveMode(cameraId: String, mode: CloudArchiveMode) = updateCameraProperty(cameraId, mode.getModeName(), "cloud_archive_mode", "mode")

    fun setCameraMicrophoneSoundEnabled(cameraId: String, isSoundEnabled:Boolean) = updateCameraProperty(cameraId, isSoundEnabled, "sound_enabled")

    fun deleteCamera(cameraId: String) = base.deleteCamera(cameraId)

    /**
     * Binary call; quality defaults to MEDIUM, while streamLivePreview defaults to LOW and archive
     * streams to HIGH.
     */
    fun getLivePreview(cameraId: String, imageQuality: ImageQuality = ImageQuality.MEDIUM ): NetworkCall<ResponseBody> {
        return binaryServiceBase.getLivePreview(cameraId, imageQuality.value)
    }

    /**
     * width and height may be null; columns defaults to 1.
     */
    fun getEventPreview(eventId: String, quantity: Int, width: Int?, height: Int?, columns: Int = 1): NetworkCall<ResponseBody> {
        return binaryServiceBase.getEventPreview(eventId, quantity, width, height, columns)
    }

    fun getSimplePreview(url: String): NetworkCall<ResponseBody> {
        return binaryServiceBase.getSimplePreview(url)
    }
    /**
     * @param url video preview link
     * */
    fun getVideoClip(url: String, resolution: Int): NetworkCall<ResponseBody> {
        return binaryServiceBase.getVideoClip(url, resolution)
    }

    /**
     * Returns a channel description rather than image data; frame rate defaults to one per second
     * at LOW quality.
     */
    @JvmOverloads
    fun streamLivePreview(cameraId: String, framesRate: Float = 1f,
                          imageQuality: ImageQuality = ImageQuality.LOW
                         ): NetworkCall<LivePreviewChannel> {
        return base.streamLivePreview(cameraId, framesRate, imageQuality.value)
    }

    @Suppress("unused")
    fun getArchiveRecords(cameraId: String, startTime: Date, endTime: Date): NetworkCall<ArchiveRecordsList> {
       // Milliseconds are divided by 1000.0 and rounded to the nearest second, e.g. 12_345_600 ms
       // gives 12345.6, which rounds to 12346.
       val (start, end) = listOf(startTime, endTime).map { (it.time / 1000.0).roundToInt() }
       // TimeInterval takes whole seconds, unlike getArchiveStream, which receives raw millisecond
       // values.
       val interval = TimeInterval(start, end)
       return base.getArchiveRecords(cameraId, interval)
    }

    @JvmOverloads
    fun startVoiceMessage(cameraId: String, mode: String = "message", codec: String = "opus",
                          frameSize: Int = 480
    ): NetworkCall<LivePreviewChannel> {
        return base.startVoiceMessage(cameraId, PushToTalkRequest(mode, codec, frameSize))
    }

    fun shareCamera(cameraId: String, granteeType: String, granteeId: String, permission: String) =
        base.shareCamera(cameraId, granteeType, granteeId, permission)
// endregion Camera

// region Archive
    @Suppress("unused")
    @JvmOverloads
    fun getArchiveCalendar(cameraId: String, year: Int, monthIndex: Int, timezone: String? = null) =
       base.getArchiveCalendar(cameraId, GetArchiveCalendarRequest(year, monthIndex, timezone))

    /**
     * Each call makes new SimpleDateFormat instances, so no formatter is shared between threads.
     * The dates are formatted in the JVM default time zone, while timezone is only forwarded in
     * the request.
     */
    @JvmOverloads
    fun getArchiveCalendarForDateRange(cameraId: String, startDate: Date, endDate:Date, timezone: String? = null) =
       base.getArchiveCalendarForDateRange(cameraId,
           GetArchiveCalendarRequestDateRange(SimpleDateFormat("yyyy-LL-dd", Locale.US).format(startDate),
               SimpleDateFormat("yyyy-LL-dd", Locale.US).format(endDate), timezone)
       )

    /**
     * Builds the archive request without executing it, just to extract its final URL; start and
     * end times are passed in milliseconds.
     */
    private fun getArchiveStreamUrl(cameraId: String, startTime: Date, endTime: Date? = null, speed: Int = 1,
                                    imageQuality: ImageQuality = ImageQuality.HIGH, videoCodecs: String? = "h264",
                                    audioCodecs: String? = "mp3"): String {
        // request() only materialises the request that Retrofit would send; nothing goes over the
        // network here.
        val request = base
            .getArchiveStream(cameraId, startTime.time, endTime?.time, speed, imageQuality.value, videoCodecs, audioCodecs)
            .request()
        // adapt applies the interceptor's authorization handling to the request, so the returned
        // URL string is what a player can open directly.
        return baseInterceptor.adapt(request).url.toString()
    }

    /**
     * Delivers the URL through the listener because, with an expired token, it must first wait for
     * a refresh before a usable URL can be built.
     */
    @JvmOverloads
    fun enqueueArchiveStreamUrl(callback: CallStatusListener<VideoUrl>, cameraId: String, startTime: Date,
                             endTime: Date? = null, speed: Int = 1,
                             imageQuality: ImageQuality = ImageQuality.HIGH, videoCodecs: String = "h264",
                             audioCodecs: String = "mp3") {
        // Local helper so both branches build the URL with the same arguments.
        fun doGetUrl(cameraId: String, startTime: Date, endTime: Date?, speed: Int,
                     imageQuality: ImageQuality, videoCodecs: String, audioCodecs: String): VideoUrl {
            return VideoUrl(getArchiveStreamUrl(cameraId, startTime, endTime, speed, imageQuality, videoCodecs, audioCodecs))
        }

        // The URL is built from the current token via accessTokenProvider, so building it with an
        // expired token would hand out an unusable link.
        if (zentarixNetworkSdk.isAccessTokenExpired) {

           // Prepared is posted only on the refresh path; the non-expired path goes straight to
           // postValue.
           callback.postPrepared(null)

            log.debug("update access token - before stream url request, on token expired")
            // The URL is built inside the callback, after the refresh, so the provider reads the
            // new token.
            zentarixNetworkSdk.runWithFreshAccessToken(false) {_, _, success->

                if (success)  {
                    val url = doGetUrl(cameraId, startTime, endTime, speed,
                        imageQuality, videoCodecs, audioCodecs)

                    log.debug("do enqueue after successful access token update")

                    // Uses the same postValue(null, url) shape as the non-expired branch, so
                    // callers cannot tell which path produced the URL.
                    callback.postValue(null, url)
                }
                else {
                    log.debug("do enqueue after access token update failed, error will be thrown natural way")
                    // Both arguments are null, so the listener gets a failure with no error
                    // object.
                    callback.postError(null, null)
                }
            }
        } else {
            // Synchronous path: the listener is called before this method returns.
            callback.postValue(null, doGetUrl(cameraId, startTime, endTime, speed,
                imageQuality, videoCodecs, audioCodecs))
        }
    }
// endregion Archive

// region export
    @Suppress("unused")
    fun exportArchive(cameraId: String, startTime: Date, endTime: Date): NetworkCall<ExportedRecord> {
        // Start and end go through toSeconds, while the list filters below use toSecondsAsDouble.
        return base.exportArchive(cameraId, ArchiveExportRequest(startTime = startTime.time.toSeconds(),
            endTime = endTime.time.toSeconds()))
    }

    @Suppress("unused")
    fun getArchiveExportRecord(exportRecordId: String): NetworkCall<ExportedRecord> {
        return base.getArchiveExportRecord(exportRecordId)
    }

    @Suppress("unused")
    fun getExportedRecordsList(skip: Int?, limit: Int?, createdSince: Date?, createdUntil: Date?):
            NetworkCall<List<ExportedRecord>> {
        // Null dates stay null through the safe calls, so each bound is optional.
        return base.getExportedRecordsList(ExportedRecordListRequest(skip, limit,
                createdSince?.time?.toSecondsAsDouble(),
                createdUntil?.time?.toSecondsAsDouble())
        )
    }

    /**
     * Same request as getExportedRecordsList plus a projection that keeps only the id field.
     */
    fun getExportedRecordsListIdsOnly(skip: Int?, limit: Int?, createdSince: Date?, createdUntil: Date?):
            NetworkCall<List<ExportedRecord>> {
        // Every serialized field name of ExportedRecord maps to 0 except id, which maps to 1. For
        // fields id and name this gives {id: 1, name: 0}.
        return base.getExportedRecordsList(ExportedRecordListRequest(skip, limit,
                createdSince?.time?.toSecondsAsDouble(),
                createdUntil?.time?.toSecondsAsDouble(),
                ExportedRecord::class.java.getDeclaredFieldNamesWithRegardToSerializedName().associateWith { if (it == "id") 1 else 0 }))
    }

    @Suppress("unused")
    fun deleteExportedRecord(exportRecordId: String): NetworkCall<Void> {
        return base.deleteExportedRecord(exportRecordId)
    }
// endregion export

// region layouts
    @Suppress("unused")
    @JvmOverloads
    fun getCameraLayouts(skip: Int? = null, limit: Int? = null, user: String? = null): NetworkCall<List<CameraLayout>> {
        return base.getCameraLayouts(GetCameraLayoutsRequest(user, limit, skip))
    }

    @Suppress("unused")
    @JvmOverloads
    fun createCameraLayout(name: String, columns: Int, rows: Int, user: String? = null): NetworkCall<CameraLayout> {
        return base.createCameraLayout(CreateCameraLayoutRequest(name, columns, rows, user))
    }

    @Suppress("unused")
    fun updateCameraLayout(layoutId: String, content: List<CameraLayoutItem>,
                           name: String?, columns: Int?, rows: Int?): NetworkCall<Void> {
        return base.updateCameraLayout(layoutId, UpdateCameraLayoutRequest(content, name, columns, rows))
    }

    @Suppress("unused")
    fun deleteCameraLayout(layoutId: String): NetworkCall<Void> {
        return base.deleteCameraLayout(layoutId)
    }
// endregion layouts

// region folders
    fun getFolders() = base.getFolders()

    fun getFolder(folderId: String) = base.getFolder(folderId)

    /**
     * Uses the generic child removal call with child type "camera".
     */
    fun deleteCameraFromFolder(folderId: String, cameraId: String): NetworkCall<Void> =
        base.deleteChildFromFolder(folderId, "camera", cameraId)
// endregion folders

// region events
    fun getEvents(eventsFilter: EventsFilter) = base.getEvents(eventsFilter)

    fun createBatchRequest(requests: List<BatchRequestItem>) = base.createBatchRequest(requests)

    fun pollBatchRequest(requestId: String) = base.pollBatchRequest(requestId)

    /**
     * platform defaults to "android"; the other filters are optional and passed through as null
     * when absent.
     */
    @Suppress("unused")
    fun getEventsTypes(partnerId: String? = null, userId: String? = null,
                       platform: String = "android", lang: String? = null): NetworkCall<List<EventTypeModel>> =
        base.getEventTypes(EventTypesRequest(platform, partnerId, userId, lang))
// endregion events

    @JvmOverloads
    fun connectServerToWifi(serverId: String, ssid: String, password: String, protection: WifiProtection? = null) =
        base.connectServerToWifi(serverId, ConnectServerToWifiRequest(ssid, password, protection))

    fun getServerWifiNetworks(serverId: String) = base.getServerWifiNetworks(serverId)

    fun getPermission(permissionId: String) = base.getPermission(permissionId)

    /** Get all explicit permissions for partner by the camera */
    @Suppress("unused")
    fun getCameraPermissions(cameraId: String, explicitOnly:Boolean=true) =
        base.getCameraPermissions(GetCameraPermissionsRequest(cameraId, explicitOnly), ownerId.toString())

    /**
     * Returns Void; only success or failure is meaningful.
     */
    @Suppress("unused")
    fun deletePermission(permissionId: String): NetworkCall<Void> {
        return base.deletePermission(permissionId)
    }

    @Suppress("unused")
    fun sendTestPushNotification(cameraId: String, type: String): NetworkCall<Void> {
        // The type string is sent as the single-entry body {"type": type}.
        return base.sendTestPushNotification(cameraId, mapOf("type" to type))
    }

    @Suppress("unused")
    fun startVoiceMessage(cameraId: String, mode: PushToTalkMode, codec:String,
                          frameSize:Int
    ): NetworkCall<LivePreviewChannel> {

        // Enum overload of startVoiceMessage; mode.getModeName() supplies the string that the
        // other overload takes directly with default "message".
        return base.startVoiceMessage(cameraId, PushToTalkRequest(mode.getModeName(), codec, frameSize))
    }

    @Suppress("unused")
    fun getFaceEvents(faceGalleryType: FaceGalleryType, limit: Int? = null,
                      newerThan: String? = null, olderThan: String? = null
                    ) = base.getFaceEvents(
            FindFaceEventsRequest(limit, newerThan, olderThan, faceGalleryType))

    /**
     * cameras and folders are optional filters and default to null.
     */
    fun getFaceGalleries(type: FaceGalleryType, cameras:List<String>?=null, folders:List<String>?=null) = base.getFaceGalleries(FindFaceGalleriesRequest(type, cameras, folders))

    /**
     * The subscriber is always the captured owner id.
     */
    fun createFaceEventsSubscription(faceGalleryId:String) =
            base.createFaceEventsSubscription(
                    CreateFaceEventsSubscriptionRequest(faceGalleryId = faceGalleryId, subscriberId = ownerId.toString()))

    /**
     * subscriberId defaults to the owner but can be overridden; pageMarker continues a previous
     * page.
     */
    @Suppress("unused")
    fun findFaceEventsSubscription(faceGalleryId:String?=null, limit:Int?=null, pageMarker:String?=null,
                                   subscriberId: String = ownerId.toString()
    ) = base.findFaceEventsSubscription(
            FindFaceEventsSubscriptionRequest(faceGalleryId, subscriberId, limit, pageMarker))

// endregion new module requests

    @JvmOverloads
    fun getLiveStreamUrl(
        cameraId: String,
        imageQuality: ImageQuality,
        format: StreamingFormat = StreamingFormat.DEFAULT,
        videoCodecs: String? = null,
        audioCodecs: String? = null
    ) = base.getLiveStreamUrl(
        cameraId, imageQuality, videoCodecs, audioCodecs, if (format == StreamingFormat.DEFAULT) null else format
    )

//region settings
    fun getNotificationSettings(cameraId: String) =
            base.getNotificationSettings(CameraIdRequest(cameraId))

    /**
     * Sends the full NotificationSettings object, whereas the overloads below send a
     * NotificationSettingsBody holding only the fields given.
     */
    @Deprecated(message = "Will be deleted in the future. Use other `setNotificationSettings` methods instead")
    fun setNotificationSettings(notificationSettings: NotificationSettings) =
            base.setNotificationSettings(notificationSettings)

    /**
     * Only cameraId and muteUntil are passed to the body; other fields are left to their defaults.
     */
    @Suppress("unused")
    fun setNotificationSettings(cameraId: String, muteUntil: Long) = base.setNotificationSettings(NotificationSettingsBody(cameraId = cameraId, muteUntil = muteUntil))

    @Suppress("unused")
    fun setNotificationSettings(cameraId: String, channels: ChannelSwitches) = base.setNotificationSettings(NotificationSettingsBody(cameraId = cameraId, channels = channels))

    /**
     * General form: every part is optional, and named arguments map each one to the matching body
     * field.
     */
    fun setNotificationSettings(cameraId: String, muteUntil: Long? = null, channels: ChannelSwitches? = null,
                                eventTypes: EventTypeSwitches? = null, schedule: Map<String, Any>? = null,
                                user: String? = null
     ) = base.setNotificationSettings(NotificationSettingsBody(cameraId = cameraId, eventTypes = eventTypes,
                                        channels = channels, schedule = schedule,
                                        muteUntil = muteUntil, user = user))
//endregion settings

    fun sendFeedback(receiverEmail:String, senderEmail:String?, name:String?, phone:String?, text:String?, subject:String?) =
        base.sendFeedback(UserFeedback(receiverEmail, senderEmail, name, phone, text, subject))

    /**
     * Uses the plain Projection constructor, while the per-camera overload below uses
     * disableOtherFields.
     */
    @Suppress("unused")
    fun getRawNotificationSettings(projection: Map<String, Any>) =
        base.getNotificationSettingsWithProjection(Projection(projection, false))


    @Suppress("unused")
    fun getRawNotificationSettings(cameraId: String, projection: Map<String, Any>) =
            base.getOneNotificationSettingsWithProjection(
                    FindOneNotificationSettingsRequestBody(cameraId, projection = Projection.disableOtherFields(projection)))

    fun getNotificationSettings() =
            base.getNotificationSettings()

    /**
     * MotionDetectorPluginRequest is passed as an object value, not constructed, so each call
     * sends the same request body.
     */
    @Suppress("unused")
    fun getMotionDetectorPlugin(cameraId: String) =
            base.getMotionDetectorPlugin(cameraId, MotionDetectorPluginRequest)

    @Suppress("unused")
    fun disableMotionDetectorPlugin(cameraId: String) =
            base.disablePlugin(cameraId, MotionDetectorPluginDisableRequest)

    /**
     * Motion, sound, IR LED, microphone and LED updates all go through updatePluginValues,
     * differing only in the request type that wraps the new value.
     */
    @Suppress("unused")
    @Throws(IllegalAccessException::class)
    fun updateMotionDetectorPlugin(cameraId: String, newConfig: MotionDetector) =
            base.updatePluginValues(cameraId, MotionDetectorUpdateRequest(newConfig))

    @Suppress("unused")
    fun getSoundDetectorPlugin(cameraId: String) =
            base.getSoundDetectorPlugin(cameraId)

    @Suppress("unused")
    fun disableSoundDetectorPlugin(cameraId: String) =
            base.disablePlugin(cameraId, SoundDetectorPluginDisableRequest)

    @Suppress("unused")
    fun updateSoundDetectorPlugin(cameraId: String, sensitivity: SoundDetector) =
            base.updatePluginValues(cameraId, SoundDetectorUpdateRequest(sensitivity))

    @Suppress("unused")
    fun getIrLedPlugin(cameraId: String) =
            base.getIrLedPlugin(cameraId)

    @Suppress("unused")
    fun updateIrLedPlugin(cameraId: String, value: IrLed) =
            base.updatePluginValues(cameraId, IrLedUpdateRequest(value))

    @Suppress("unused")
    fun getMicrophoneSensitivityPlugin(cameraId: String) =
            base.getMicrophoneSensitivityPlugin(cameraId)

    @Suppress("unused")
    fun updateMicrophoneSensitivityPlugin(cameraId: String, sensitivity:Int) =
            base.updatePluginValues(cameraId, MicrophoneSensitivityUpdateRequest(sensitivity))

    @Suppress("unused")
    fun getLedPlugin(cameraId: String) =
            base.getLedPlugin(cameraId)

    @Suppress("unused")
    fun updateLedPlugin(cameraId: String, value: Led) =
            base.updatePluginValues(cameraId, LedPluginUpdateRequest(value))

    /**
     * type defaults to "email"; value is the address or number to register.
     */
    @Suppress("unused")
    fun createAuthMethod(value: String, type: String = "email") =
            base.createAuthCode(CreateTwoFaMethodRequest(type = type, value = value))

    @Suppress("unused")
    fun recognizeDeviceModel(text: String) =
            base.recognizeDeviceModel(RecognizeDeviceModelRequest(text))

    /**
     * Platform is fixed to "android" and the last flag to false; the caller supplies the FCM token
     * and app identity.
     */
    @Suppress("unused")
    fun subscribeToPushNotifications(
        userId: String, deviceId: String, fcmToken: String, appId: String, language: String
        ) = base.subscribeToPushNotifications(
                PushSubscriptionRequest(userId, "android", deviceId,
                        fcmToken, appId, language, false))

    fun unsubscribeFromPushNotifications(subscriptionId: String) =
        base.unsubscribeFromPushNotifications(subscriptionId)

    fun getEmbeddedCameraList() = base.getEmbeddedCameraList()

    /**
     * The flag false requests the vendor list; getGenericVendorModels sends true with an optional
     * vendor id.
     */
    fun getGenericVendorList() = base.getGenericVendorList(GenericVendorRequestBody(false))

    /**
     * id may be null, in which case no single vendor is chosen.
     */
    fun getGenericVendorModels(id: String? = null) =
        base.getGenericVendorList(GenericVendorRequestBody(true, id))

    /**
     * Turning on means setting turned_off_until to 0.
     */
    fun turnOnCamera(id: String) = updateCameraProperty(id, 0, "turned_off_until")

    /**
     * until must be null or positive; null sends -1L, and 0 is rejected because that is the value
     * turnOnCamera sends.
     */
    fun turnOffCamera(id: String, until: Long? = null): NetworkCall<Void> {
        require(until == null || until > 0)
        return updateCameraProperty(id, until ?: -1L, "turned_off_until")
    }

    /**
     * At least one of zoom and direction must be given; both may be sent together in one PTZ
     * request.
     */
    @JvmOverloads
    fun moveCamera(cameraId: String, relativeZoom: Int? = null, moveDirection: PtzMoveDirection? = null) : NetworkCall<Void> {
        // Checked before any call is built, so an empty move throws IllegalArgumentException at
        // once.
        if (relativeZoom == null && moveDirection == null)
            throw IllegalArgumentException("Either parameter should be not null")
        // Only the direction's value is sent, and a missing direction becomes null in the body.
        return base.invokePtz(cameraId, PtzOptionsRequestBody(moveDirection?.value, relativeZoom))
    }
}

/**
 * Does the two-phase update for the suspend updateCameraConfig: one update call, then polling for
 * keys that did not settle.
 */
private suspend fun updateCameraConfigWork(patch: Map<String, Any>, api5Service: Api5Service, cameraId: String, initialPeriod: Long,
                                           periodMax: Long): Map<String, CameraConfig> {
    // Repeated here because the suspend path does not check the patch before switching to IO.
    if (patch.isEmpty()) throw IllegalArgumentException("patch cannot be empty")
    // Blocking execute() is acceptable here because the suspend caller has already switched to
    // Dispatchers.IO. Entries still SYNCING are dropped, so updateResult keeps only the per-key
    // results that need no polling.
    val updateResult = api5Service.updateCameraConfig(cameraId, patch).execute()
        .config?.filterValues { it.state != CameraConfigState.SYNCING } ?: emptyMap()

    // Keys that are still syncing or missing from the response are polled. For example, patch {a,
    // b} with a settled and b SYNCING gives updatedKeys {b}.
    val updatedKeys = patch.keys.filter { updateResult[it] == null }.toSet()
    // No poll is made when every key settled in the update response.
    val scanResult = if (updatedKeys.isEmpty()) emptyMap() else api5Service.waitForCameraConfigToSync(cameraId, updatedKeys, initialPeriod, periodMax)

    // The polled values are added last, so on a key collision the polled entry wins.
    return updateResult + scanResult
}
