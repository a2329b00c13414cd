/*
 * Gathers the SDK's version 4 camera, account, sharing and streaming calls behind one object.
 * Every method that takes a camera id first splits it with CameraTag.valueOf into a server id and
 * a channel number, then hands the request to one of four service interfaces built from the same
 * ZentarixNetworkSdk. All four services share one request interceptor; they differ only in base
 * URL and caching. Most methods return a NetworkCall for the caller to run. The stream URL methods
 * instead build a call without running it, read its URL, and deliver that URL through a
 * CallStatusListener, refreshing an expired access token first when needed.
 */
package com.zentarix.sdk.network.service.v4

import com.google.gson.JsonArray
import com.zentarix.sdk.core.data.CameraTag
import com.zentarix.sdk.core.utils.toSeconds
import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.data.v4.AccountTariffs
import com.zentarix.sdk.network.data.v4.AttachmentToken
import com.zentarix.sdk.network.data.v4.CameraModel
import com.zentarix.sdk.network.data.v4.CameraVendor
import com.zentarix.sdk.network.data.v4.EnableVideoPreviewForCameraRequest
import com.zentarix.sdk.network.data.v4.GranteePermissions
import com.zentarix.sdk.network.data.v4.NotificationChannels
import com.zentarix.sdk.network.data.v4.PartnerInfo
import com.zentarix.sdk.network.data.v4.PublicCameraInfo
import com.zentarix.sdk.network.data.v4.RegisteredUser
import com.zentarix.sdk.network.data.v4.ShareCameraRequest
import com.zentarix.sdk.network.data.v4.SharedEvent
import com.zentarix.sdk.network.data.v4.User
import com.zentarix.sdk.network.data.v4.camera.CameraPermissionTypes
import com.zentarix.sdk.network.data.v4.camera.Server
import com.zentarix.sdk.network.data.v4.sensor.AirSensors
import com.zentarix.sdk.network.data.v4.sensor.IrLed
import com.zentarix.sdk.network.data.v5.Led
import com.zentarix.sdk.network.data.v4.sensor.Lullaby
import com.zentarix.sdk.network.data.v4.sensor.LullabySong
import com.zentarix.sdk.network.data.v4.sensor.MotionDetector
import com.zentarix.sdk.network.data.v4.sensor.SoundDetector
import com.zentarix.sdk.network.data.v4.sensor.SoundDetectorSensitivity
import com.zentarix.sdk.network.data.v5.ImageQuality
import com.zentarix.sdk.network.data.v5.VideoUrl
import com.zentarix.sdk.network.networkcall.CallStatusListener
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.networkcall.postError
import com.zentarix.sdk.network.networkcall.postPrepared
import com.zentarix.sdk.network.networkcall.postValue
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.network.service.v4.api.CachingApi4ServiceBase
import com.zentarix.sdk.network.service.v4.publicaccess.PublicAccessApi4ServiceBase
import com.zentarix.sdk.network.service.v4.streaming.StreamingApi4ServiceBase
import java.util.Date
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * The constructor is internal, so only code in the same module can create this facade. The logger
 * is used only by the stream URL path to trace access token refreshes.
 */
class Api4Service internal constructor(
    private val zentarixNetworkSdk: ZentarixNetworkSdk,
    private val log: Logger
) {

    /**
     * One interceptor instance is passed to all four service builders below, so every request from
     * this class goes through the same Api4RequestInterceptor, created from the SDK.
     */
    private val api4Interceptor = Api4RequestInterceptor(zentarixNetworkSdk)

    /**
     * This is the only service built with streamingBaseUrl. The other three use the builder's
     * default base URL, so sensor, PTZ and stream endpoints go to a different host setting than
     * account and sharing endpoints.
     */
    private val streamingApi4: StreamingApi4ServiceBase = zentarixNetworkSdk.serviceBuilder(zentarixNetworkSdk.streamingBaseUrl)
        .interceptor(api4Interceptor)
        .build(StreamingApi4ServiceBase::class.java)

    private val api4: Api4ServiceBase = zentarixNetworkSdk.serviceBuilder()
        .interceptor(api4Interceptor)
        .build(Api4ServiceBase::class.java)

    /**
     * This is the only service built with useCache(). Responses for the vendor and model catalogs
     * can come from the cache, while every other call uses the uncached services.
     */
    private val cachedApi4: CachingApi4ServiceBase = zentarixNetworkSdk.serviceBuilder()
        .interceptor(api4Interceptor)
        .useCache()
        .build(CachingApi4ServiceBase::class.java)

    /**
     * Used for partner info, public camera info, password restore and sign-up. It still has the
     * shared interceptor attached, like the other services.
     */
    private val publicAccessApi4: PublicAccessApi4ServiceBase = zentarixNetworkSdk.serviceBuilder()
        .interceptor(api4Interceptor)
        .build(PublicAccessApi4ServiceBase::class.java)

    fun getMotionDetector(cameraId: String): NetworkCall<MotionDetector> {
        // A camera id that CameraTag.valueOf cannot parse fails here, before any network call is
        // built. The same holds for every method below that destructures a camera id.
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.getMotionDetector(serverId, ch)
    }

    fun setMotionDetector(
        cameraId: String,
        motionDetector: MotionDetector
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        // A disabled detector is sent to a separate endpoint. Its region (x, y, width, height) and
        // sensitivity are then not sent at all.
        return if (motionDetector.isEnabled) {
            streamingApi4.setMotionDetector(
                serverId,
                ch,
                motionDetector.x,
                motionDetector.y,
                motionDetector.width,
                motionDetector.height,
                motionDetector.sensitivity
            )
        } else {
            streamingApi4.disableMotionDetector(serverId, ch)
        }
    }

    @Deprecated("Use API5 camera config", level = DeprecationLevel.WARNING)
    fun getSoundDetector(cameraId: String): NetworkCall<SoundDetector> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.getSoundDetector(serverId, ch)
    }

    @Deprecated("Use API5 camera config", level = DeprecationLevel.WARNING)
    fun setSoundDetector(
        cameraId: String,
        sensitivity: SoundDetectorSensitivity
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        // Zero percent sensitivity is treated as "off" and calls the disable endpoint. Every other
        // level goes to the set endpoint with the enum value as given.
        return if (sensitivity == SoundDetectorSensitivity.SOUND_DETECTOR_SENSITIVITY_0_PERCENT) {
            streamingApi4.disableSoundDetector(serverId, ch)
        } else {
            streamingApi4.setSoundDetector(
                serverId,
                ch,
                sensitivity
            )
        }
    }

    @Deprecated("Use API5 camera config", level = DeprecationLevel.WARNING)
    fun getIrLed(cameraId: String): NetworkCall<IrLed> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.getIrLed(serverId, ch)
    }

    @Deprecated("Use API5 camera config", level = DeprecationLevel.WARNING)
    fun setIrLed(cameraId: String, value: IrLed): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.setIrLed(serverId, ch, value)
    }

    @Deprecated("There are no cameras with air sensors support", level = DeprecationLevel.WARNING)
    fun getAirSensors(cameraId: String): NetworkCall<AirSensors> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.getAirSensors(serverId, ch)
    }

    @Deprecated("There are no cameras with air sensors support", level = DeprecationLevel.WARNING)
    fun enableAirSensorsAlerts(cameraId: String, lower: Int, upper: Int): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.enableAirSensorsAlerts(serverId, ch, lower, upper)
    }

    @Deprecated("There are no cameras with air sensors support", level = DeprecationLevel.WARNING)
    fun disableAirSensorsAlerts(cameraId: String): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.disableAirSensorsAlerts(serverId, ch)
    }

    @Deprecated("There are no cameras with lullaby support", level = DeprecationLevel.WARNING)
    fun getLullaby(cameraId: String): NetworkCall<Lullaby> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.getLullaby(serverId, ch)
    }

    @Deprecated("There are no cameras with lullaby support", level = DeprecationLevel.WARNING)
    fun enableLullaby(
        cameraId: String,
        songIndex: LullabySong,
        volume: Int
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.enableLullaby(serverId, ch, songIndex, volume)
    }

    @Deprecated("There are no cameras with lullaby support", level = DeprecationLevel.WARNING)
    fun disableLullaby(cameraId: String): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.disableLullaby(serverId, ch)
    }

    @Deprecated("Use API5 camera config", level = DeprecationLevel.WARNING)
    fun getMicrophoneSensitivity(cameraId: String): NetworkCall<Int?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.getMicrophoneSensitivity(serverId, ch)
    }

    @Deprecated("Use API5 camera config", level = DeprecationLevel.WARNING)
    fun setMicrophoneSensitivity(
        cameraId: String,
        sensitivity: Int
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.setMicrophoneSensitivity(serverId, ch, sensitivity)
    }

    @Deprecated("Use API5 camera config", level = DeprecationLevel.WARNING)
    fun getLed(cameraId: String): NetworkCall<Led> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.getLed(serverId, ch)
    }

    @Deprecated("Use API5 camera config", level = DeprecationLevel.WARNING)
    fun setLed(cameraId: String, value: Led): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        // The LED value is sent as the string from its toString(), not as a structured body.
        return streamingApi4.setLed(serverId, ch, value.toString())
    }

    /**
     * JvmOverloads gives Java callers overloads that leave out trailing defaults. The call goes
     * through the caching service, so a repeated catalog request may be answered from the cache.
     */
    @JvmOverloads
    fun getCameraVendors(
        includeModels: Boolean = false,
        purpose: String = WIZARD_PURPOSE
    ): NetworkCall<List<CameraVendor>> = cachedApi4.getCameraVendors(includeModels, purpose)

    /**
     * Served by the caching service, like the vendor list. The result type is nullable, so a model
     * the server does not return can come back as null.
     */
    @JvmOverloads
    fun getCameraModel(
        vendorId: String,
        modelId: String,
        purpose: String = WIZARD_PURPOSE
    ): NetworkCall<CameraModel?> = cachedApi4.getCameraModel(vendorId, modelId, purpose)

    fun getNotificationChannels(cameraId: String): NetworkCall<NotificationChannels> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return api4.getNotificationChannels(serverId, ch)
    }

    fun setNotificationChannels(
        cameraId: String,
        value: NotificationChannels
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        // The channels are serialized into JSON text and sent as one string parameter, not as
        // repeated parameters. For example, two channels produce a JSON array string with two
        // string elements, each taken from that channel's toString(). An empty set produces "[]".
        val valueList = JsonArray(value.size)
        for (channel in value) {
            valueList.add(channel.toString())
        }
        val channels = valueList.toString()
        return api4.setNotificationChannels(serverId, ch, channels)
    }

    /**
     * Sets whether the user accepts the given special offer.
     * @param offer - special offer's name.
     * @param accept - accept the special offer or not.
     */
    fun respondSpecialOffers(offer: String, accept: Boolean): NetworkCall<Void?> =
        api4.respondSpecialOffers(offer, accept)

    /**
     * Returns the partner's info.
     * @param partnerId - partner's id.
     */
    fun getPartnerInfo(partnerId: String): NetworkCall<PartnerInfo> =
        publicAccessApi4.getPartnerInfo(partnerId)

    /**
     * Returns the camera's public info.
     * @param cameraId - camera's id.
     */
    fun getPublicCameraInfo(cameraId: String): NetworkCall<PublicCameraInfo> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return publicAccessApi4.getPublicCameraInfo(serverId, ch)
    }

    /**
     * Requests password recovery for the given login.
     * @param login - registered login.
     */
    fun restorePassword(login: String): NetworkCall<Void?> =
        publicAccessApi4.restorePassword(login)

    /**
     * Returns the account's tariffs for the given camera.
     */
    fun getAccountTariffsList(cameraId: String): NetworkCall<AccountTariffs?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return api4.getAccountTariffsList(serverId, ch)
    }

    /**
     * Mutes or unmutes the camera's microphone.
     * @param value - true to mute the microphone.
     */
    fun muteCameraMicrophone(cameraId: String, value: Boolean): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return api4.muteCameraMicrophone(serverId, ch, value)
    }

    @JvmOverloads
    fun shareEvent(
        eventId: String,
        name: String? = null,
        description: String? = null
    ): NetworkCall<SharedEvent> = api4.shareEvent(eventId, name, description)


    fun getSharedEvent(token: String): NetworkCall<SharedEvent> = api4.getSharedEvent(token)

    fun unshareEvent(token: String): NetworkCall<Void?> = api4.unshareEvent(token)

    fun getSharedEvents(): NetworkCall<List<SharedEvent>> = api4.getSharedEvents()

    /**
     * Enables or disables video preview for all of the user's cameras.
     * @param value - true to enable video preview.
     */
    fun enableVideoPreviewGlobally(value: Boolean): NetworkCall<Void?> =
        api4.enableVideoPreviewGlobally(value)

    fun enableVideoPreviewForCamera(cameraId: String, value: Boolean): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return api4.enableVideoPreviewForCamera(serverId, ch, EnableVideoPreviewForCameraRequest(value))
    }

    fun getUser(): NetworkCall<User> = api4.getUser()

    /**
     * The map is passed through as given, so its keys must be field names the server accepts.
     */
    fun updateUserFields(fields: Map<String, Any>): NetworkCall<Void?> =
        api4.updateUserFields(fields)

    /**
     * The period is converted with toSeconds() before it is sent, so callers pass it in whatever
     * unit that extension expects.
     */
    fun muteAlertsTemporaryGlobally(period: Long): NetworkCall<Void?> =
        api4.muteAlertsTemporaryGlobally(period.toSeconds())

    fun removeTemporaryAlertsMuteGlobally(): NetworkCall<Void?> =
        api4.removeTemporaryAlertsMuteGlobally()

    fun muteAlertsTemporaryForCamera(
        cameraId: String,
        isEmbedded: Boolean,
        period: Long
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        val muteSeconds = period.toSeconds()
        // For an embedded camera the whole server is muted and the channel is ignored. Otherwise
        // only the one channel is muted. The same split by isEmbedded appears in the methods
        // below.
        return if (isEmbedded) {
            api4.muteAlertsTemporaryForServer(serverId, muteSeconds)
        } else {
            api4.muteAlertsTemporaryForCamera(serverId, ch, muteSeconds)
        }
    }

    fun removeTemporaryAlertsMuteForCamera(
        cameraId: String,
        isEmbedded: Boolean
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return if (isEmbedded) {
            api4.removeTemporaryAlertsMuteForServer(serverId)
        } else {
            api4.removeTemporaryAlertsMuteForCamera(serverId, ch)
        }
    }

    fun enablesAlertsForCamera(
        cameraId: String,
        isEmbedded: Boolean,
        value: Boolean
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        // The boolean becomes the literal mode string "on" or "off", which is what the alerts
        // endpoints take.
        val mode = if (value) "on" else "off"
        return if (isEmbedded) {
            api4.setAlertsModeForServer(serverId, mode)
        } else {
            api4.setAlertsModeForCamera(serverId, ch, mode)
        }
    }

    fun imitateCameraOfflineTemporary(
        cameraId: String,
        isEmbedded: Boolean,
        period: Long
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        val duration = period.toSeconds()
        return if (isEmbedded) {
            api4.imitateServerOfflineTemporary(serverId, duration)
        } else {
            api4.imitateCameraOfflineTemporary(serverId, ch, duration)
        }
    }

    fun stopImitateCameraOfflineTemporary(
        cameraId: String,
        isEmbedded: Boolean
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return if (isEmbedded) {
            api4.stopImitateServerOfflineTemporary(serverId)
        } else {
            api4.stopImitateCameraOfflineTemporary(serverId, ch)
        }
    }

    fun imitateCameraOnlineMode(
        cameraId: String,
        isEmbedded: Boolean,
        value: Boolean
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        // The same "on"/"off" mapping as for alerts. Here it chooses between the server-wide and
        // the per-channel online imitation endpoint.
        val mode = if (value) "on" else "off"
        return if (isEmbedded) {
            api4.imitateServerOnlineMode(serverId, mode)
        } else {
            api4.imitateCameraOnlineMode(serverId, ch, mode)
        }
    }

    fun renameCamera(
        cameraId: String,
        name: String
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return api4.renameCamera(serverId, ch, name)
    }

    /**
     * Notifies the server about the camera's rotation (in degrees, only 0 and 180 are allowed).
     */
    fun markCameraRotated(cameraId: String, angle: Int): NetworkCall<Void?> {
        // Any angle other than 0 or 180 throws IllegalArgumentException before the camera id is
        // parsed. Values such as 360 or -180 are rejected, not normalized.
        require(angle == 0 || angle == 180) {
            "'angle' param must be in degrees, only allowed values are 0 and 180. Received $angle"
        }
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        // Because only 0 and 180 get past the check above, angle % 360 always leaves the value
        // unchanged. For example, 180 % 360 = 180.
        return api4.rotateCamera(serverId, ch, angle % 360)
    }

    fun getCameraGranteePermissions(cameraId: String): NetworkCall<List<GranteePermissions>> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return api4.getCameraGranteePermissions(serverId, ch)
    }

    fun shareCamera(
        cameraId: String,
        granteeName: String,
        permissions: List<CameraPermissionTypes>
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        // The endpoint takes a list of share requests, but this method always sends a
        // single-element list for one camera.
        return api4.shareCamera(listOf(ShareCameraRequest(serverId, ch, granteeName, permissions)))

    }

    fun shareCameraAndInviteUser(
        cameraId: String,
        granteeName: String,
        permissions: List<CameraPermissionTypes>
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        // The grantee name is sent twice: once as the invite target and once inside the share
        // request for the camera.
        return api4.shareCameraAndInviteUser(
            granteeName,
            listOf(ShareCameraRequest(serverId, ch, granteeName, permissions))
        )
    }

    fun signUpUser(
        login: String,
        password: String,
        appKey: String? = null,
        lang: String? = null,
        accountType: String? = null
    ): NetworkCall<RegisteredUser> {
        // The optional fields are paired with their form names, and null values are dropped below.
        // login and password are non-null types, so those two pairs are always sent.
        val fields = listOf(
            "login" to login,
            "password" to password,
            "appKey" to appKey,
            "lang" to lang,
            "accountType" to accountType
        )
        // The URL builder is only used to form-encode the non-null fields
        val urlBuilder = HttpUrl.Builder()
            .scheme("https")
            .host("example.com")
        // Only non-null values become parameters, and HttpUrl percent-encodes each name and value.
        // For example, login "user1", password "pw" and the three optional fields left null give
        // the query "login=user1&password=pw".
        fields.forEach { (name, value) ->
            value?.let {
                urlBuilder.addQueryParameter(name, it)
            }
        }
        // encodedQuery is null only when no parameter was added. The empty-string fallback keeps
        // the body non-null in that case.
        val encodedQuery = urlBuilder.build().encodedQuery ?: ""
        // The encoded query string becomes a form-urlencoded body, so the fields go in the request
        // body, not in the URL of the sign-up request.
        val requestBody = RequestBody.create(
            "application/x-www-form-urlencoded".toMediaTypeOrNull(),
            encodedQuery
        )
        return publicAccessApi4.signUpUser(requestBody)
    }

    /**
     * timeoutInSeconds defaults to 600 but is nullable, so a caller can pass null explicitly. All
     * arguments are forwarded unchanged.
     */
    @JvmOverloads
    fun createServer(
        name: String,
        deviceIdType: String? = null,
        deviceId: String? = null,
        timeoutInSeconds: Int? = 600,
        timezone: String? = null
    ): NetworkCall<AttachmentToken> = api4.createServer(
        name,
        deviceIdType,
        deviceId,
        timeoutInSeconds,
        timezone
    )

    @Deprecated("Use api5 method instead", level = DeprecationLevel.WARNING)
    fun moveCamera(
        cameraId: String,
        relativeZoom: Int?,
        moveDirection: String?
    ): NetworkCall<Void?> {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        return streamingApi4.moveCamera(serverId, ch, relativeZoom, moveDirection)
    }

    fun getCameras() : NetworkCall<List<Server>> = api4.getCameras()

    /**
     * The three public stream methods differ only in the live/archive flag, the archive range and
     * rate, and needsAccessToken. Live and archive URLs carry the access token id. The public live
     * URL does not, and never triggers a token refresh.
     */
    fun requestLiveStreamUrl(callback: CallStatusListener<VideoUrl>,
                             cameraId: String, imageQuality: ImageQuality, videoCodec: String, audioCodec: String) {
        enqueueGetStreamUrl(callback, true, cameraId, null, null,
                null, imageQuality, videoCodec, audioCodec, true)
    }

    fun requestPublicLiveStreamUrl(callback: CallStatusListener<VideoUrl>,
                                   cameraId: String,
                                   imageQuality: ImageQuality, videoCodec: String, audioCodec: String) {
        enqueueGetStreamUrl(callback, true, cameraId, null, null,
                null, imageQuality, videoCodec, audioCodec, false)
    }

    fun requestArchiveStreamUrl(callback: CallStatusListener<VideoUrl>,
                                cameraId: String, startTime: Date,
                                endTime: Date, playbackRate: Int, imageQuality: ImageQuality, videoCodec: String, audioCodec: String) {
        enqueueGetStreamUrl(callback, false, cameraId,
                startTime, endTime, playbackRate, imageQuality, videoCodec, audioCodec, true)
    }

    /**
     * Builds the stream URL either right away or after a token refresh, and reports it through the
     * callback. No stream request is ever executed here.
     */
    private fun enqueueGetStreamUrl(callback: CallStatusListener<VideoUrl>,
                                    isLiveMode: Boolean,
                                    cameraId: String,
                                    archiveStartTime: Date?,
                                    archiveEndTime: Date?,
                                    archivePlaybackRate: Int?,
                                    imgQuality: ImageQuality, videoCodec: String, audioCodec: String, needsAccessToken: Boolean) {
        val (serverId, ch) = CameraTag.valueOf(cameraId)
        // The mode string "live" or "archive" is passed to getStream as its first argument.
        val mode = if (isLiveMode) "live" else "archive"
        // A refresh is attempted only when the URL will carry a token and the current one has
        // expired. Otherwise the URL would embed a stale token id.
        if (needsAccessToken && zentarixNetworkSdk.isAccessTokenExpired) {
            // The callback receives postPrepared before the asynchronous refresh starts, so a
            // listener hears about the call before the value or error arrives.
            callback.postPrepared(null)
            log.debug("update access token - " +
                    "before stream url request, on token expired")
            // The third lambda parameter tells whether the refresh succeeded. The URL is built
            // only then, so it picks up the new token id read in doGetStreamUrl.
            zentarixNetworkSdk.runWithFreshAccessToken(false) { _, _, isAccessTokenUpdated ->
                if (isAccessTokenUpdated) {
                    val url = doGetStreamUrl(archiveStartTime, archiveEndTime, this, mode,
                            serverId, ch, archivePlaybackRate, videoCodec, audioCodec, imgQuality,
                            needsAccessToken)
                    log.debug("do enqueue after successful access token update")
                    callback.postValue(null, VideoUrl(url))
                } else {
                    log.debug("do enqueue after access token update failed, " +
                            "error will be thrown natural way")
                    // When the refresh fails, the callback receives an error with both arguments
                    // null, and no URL is built.
                    callback.postError(null, null)
                }
            }
        } else {
            // Without an expired token the URL is built and posted directly, with no postPrepared
            // step.
            val url = doGetStreamUrl(archiveStartTime, archiveEndTime, this, mode, serverId, ch,
                    archivePlaybackRate, videoCodec, audioCodec, imgQuality, needsAccessToken)
            callback.postValue(null, VideoUrl(url))
        }
    }

    private fun doGetStreamUrl(archiveStartTime: Date?, archiveEndTime: Date?, api4Service: Api4Service,
                               mode: String, serverId: String, ch: Int, archivePlaybackRate: Int?, videoCodec: String, audioCodec: String, imgQuality: ImageQuality, needsAccessToken: Boolean): String {
        // Dates are converted from milliseconds to whole seconds by integer division, then to Int.
        // For example, 90_500 ms becomes 90. Live requests pass null dates, which stay null.
        val (startTime, endTime) = listOf(archiveStartTime, archiveEndTime).map { it?.time?.div(1000)?.toInt() }
        val accessTokenId = api4Service.zentarixNetworkSdk.accessToken?.id
        // The token id is dropped for public streams even when the SDK holds a token, so the
        // public URL never contains it.
        val accTokenId = if (needsAccessToken) accessTokenId else null
        // getStream only builds a call object. The call is never executed, and only its request
        // URL is used.
        val streamApiCall =
                api4Service.streamingApi4.getStream(mode, serverId, ch, startTime, endTime, archivePlaybackRate, videoCodec, audioCodec, imgQuality, accTokenId)
        // The returned string is the full request URL, including every query parameter that
        // getStream adds, such as the optional token id.
        return streamApiCall.request().url.toString()
    }

    companion object {
        const val DEVICE_ID_TYPE_MAC_ADDRESS = "mac"
        const val DEVICE_ID_TYPE_SERIAL_NUMBER = "serial_number"
        /**
         * The default purpose for the vendor and model catalog calls. Unlike the other constants
         * it is not const.
         */
        val WIZARD_PURPOSE = "wizard"

        const val MICROPHONE_SENSITIVITY_MAX_VALUE = 20
    }
}
