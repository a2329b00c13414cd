/*
 * Models one camera record read from JSON, with each property bound to a JSON key through Gson's
 * SerializedName. The class meets the Featureful, PermissionSystem, ServiceInfo and
 * ConnectionStatus contracts by overriding their properties with parsed fields. Per-feature
 * settings arrive as a raw map of CameraConfig values keyed by string, and seven getters wrap that
 * map in mapper objects. A missing config map is handed to every mapper as an empty map, so
 * callers of those getters never see null.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfig
import com.zentarix.sdk.network.data.v5.cameraconfig.LedConfigMapper
import com.zentarix.sdk.network.data.v5.cameraconfig.MicrophoneConfigMapper
import com.zentarix.sdk.network.data.v5.cameraconfig.NightVisionMapper
import com.zentarix.sdk.network.data.v5.cameraconfig.SoundDetectorConfigMapper
import com.zentarix.sdk.network.data.v5.cameraconfig.VideoStreamConfigMapper
import com.zentarix.sdk.network.data.v5.cameraconfig.motiondetector.MotionDetectorConfigMapper
import com.zentarix.sdk.network.data.v5.cameraconfig.osd.OsdConfigMapper
import java.util.Date

/**
 * Nullable fields, such as the dates, plan, geo, config, device model and recording schedule, may
 * be null after parsing. The raw mode string stays private and is read only through getMode, where
 * a null mode or any value other than "on" gives false.
 */
data class Camera(
        @SerializedName("config_state") val configState: String,
        @SerializedName("height") val height: Int,
        @SerializedName("audio_codec") val audioCodec: String,
        @SerializedName("owner") val owner: String,
        @SerializedName("timezone") val timezone: String,
        @SerializedName("id") val id: String,
        @SerializedName("grantee_count") val granteeCount: Int,
        @SerializedName("width") val width: Int,
        @SerializedName("sound_enabled") val isSoundEnabled: Boolean,
        @SerializedName("online") override val isOnline: Boolean,
        @SerializedName("type") val type: String,
        @SerializedName("owner_name") val ownerName: String,
        @SerializedName("last_online") val lastOnline: Date?,
        @SerializedName("connected") override val isConnected: Boolean,
        @SerializedName("plan") val plan: String?,
        @SerializedName("rotation") val rotation: Int,
        @SerializedName("geo") val geo: List<Float>?,
        @SerializedName("permissions") override val permissions: List<String>,
        @SerializedName("first_online") val firstOnline: Date?,
        @SerializedName("name") val name: String,
        @SerializedName("upside_down") val isUpsideDown: Boolean,
        @SerializedName("config") val rawConfigMap: Map<String, CameraConfig>?,
        @SerializedName("created_at") val createdAt: Date?,
        @SerializedName("server") val serverId: String,
        @SerializedName("mode") private val mode: String?,
        @SerializedName("explicit_grantee_count") val explicitGranteeCount: Int,
        @SerializedName("recording_schedule") val recordingSchedule: RecordingSchedule?,
        @SerializedName("cloud_archive_mode") val cloudArchiveMode: CameraCloudArchiveModeOptions,
        @SerializedName("video_codec") val videoCodec: String,
        @SerializedName("last_offline") val lastOffline: Date?,
        @SerializedName("device_model") val deviceModel: String?,
        @SerializedName("services") override val services: Map<String, Any>?,
        @SerializedName("features") override val features: List<String>,
        @SerializedName("turned_off_until") override val turnedOffUntil: Long
): Featureful, PermissionSystem, ServiceInfo, ConnectionStatus {

    // True when the raw mode value is "on" (case-insensitive)
    fun getMode(): Boolean =
        mode?.equals("on", ignoreCase = true) ?: false

    // Each access builds a new mapper over the same raw map, so mappers are not cached and two
    // reads give two separate objects. The other config getters below follow the same pattern.
    val motionDetectorConfig: MotionDetectorConfigMapper get() =
            MotionDetectorConfigMapper(rawConfigMap.emptyIfNull())

    val osdCameraConfigs: OsdConfigMapper get() =
        OsdConfigMapper(rawConfigMap.emptyIfNull())

    val soundDetectorConfig: SoundDetectorConfigMapper get() =
            SoundDetectorConfigMapper(rawConfigMap.emptyIfNull())

    val microphoneConfig: MicrophoneConfigMapper get() =
            MicrophoneConfigMapper(rawConfigMap.emptyIfNull())

    val nighVisionConfig: NightVisionMapper get() =
            NightVisionMapper(rawConfigMap.emptyIfNull())

    val ledConfigMapper: LedConfigMapper get() =
        LedConfigMapper(rawConfigMap.emptyIfNull())

    val videoStreamConfigMapper: VideoStreamConfigMapper get() =
        VideoStreamConfigMapper(rawConfigMap.emptyIfNull())

    // Turns a null map into an empty one so every mapper constructor gets a non-null map. For
    // example, a camera parsed without a config key gives each mapper emptyMap().
    private fun <K, V> Map<K, V>?.emptyIfNull(): Map<K, V> =
            this ?: emptyMap()
}
