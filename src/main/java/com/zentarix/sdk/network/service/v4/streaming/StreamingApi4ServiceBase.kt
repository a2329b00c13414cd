package com.zentarix.sdk.network.service.v4.streaming

import com.zentarix.sdk.network.data.v4.sensor.AirSensors
import com.zentarix.sdk.network.data.v4.sensor.IrLed
import com.zentarix.sdk.network.data.v5.Led
import com.zentarix.sdk.network.data.v4.sensor.Lullaby
import com.zentarix.sdk.network.data.v4.sensor.LullabySong
import com.zentarix.sdk.network.data.v4.sensor.MotionDetector
import com.zentarix.sdk.network.data.v4.sensor.MotionDetectorSensitivity
import com.zentarix.sdk.network.data.v4.sensor.SoundDetector
import com.zentarix.sdk.network.data.v4.sensor.SoundDetectorSensitivity
import com.zentarix.sdk.network.data.v5.ImageQuality
import com.zentarix.sdk.network.networkcall.NetworkCall
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A set of methods of the v4 API for streaming
 */
@Suppress("FunctionOnlyReturningConstant")
internal interface StreamingApi4ServiceBase {

    /**
     * Returns current led switch state.
     * @param server Camera server id
     * @param cameraId Camera id
     */
    @GET("/plugin/led_switch")
    fun getLed(@Query("server") server: String, @Query("camera") cameraId: Int): NetworkCall<Led>

    /**
     * Sets led.
     * @param server Camera server id
     * @param cameraId Camera id
     * @param ledState Desired led state
     */
    @POST("/plugin/led_switch")
    fun setLed(
        @Query("server") server: String,
        @Query("camera") cameraId: Int,
        @Query("state") ledState: String?
    ): NetworkCall<Void?>

    /**
     * Returns current lullaby settings.
     * @param server Camera server id
     * @param cameraId Camera id
     */
    @GET("/plugin/lullaby")
    fun getLullaby(@Query("server") server: String, @Query("camera") cameraId: Int): NetworkCall<Lullaby>

    /**
     * Activates playing of lullaby melody.
     * @param server Camera server id
     * @param cameraId Camera id
     * @param songIndex Melody to play
     * @param volume Volume level
     */
    @POST("/plugin/lullaby")
    fun enableLullaby(
        @Query("server") server: String,
        @Query("camera") cameraId: Int,
        @Query("song") songIndex: LullabySong?,
        @Query("volume") volume: Int
    ): NetworkCall<Void?>

    /**
     * Disables melody playing.
     * @param server Camera server id
     * @param cameraId Camera id
     */
    @DELETE("/plugin/lullaby")
    fun disableLullaby(@Query("server") server: String, @Query("camera") cameraId: Int): NetworkCall<Void?>

    /**
     * Returns camera motion detector settings.
     * @param server Camera server id
     * @param cameraId Camera id
     */
    @GET("/plugin/motion_detector")
    fun getMotionDetector(
        @Query("server") server: String,
        @Query("camera") cameraId: Int
    ): NetworkCall<MotionDetector>

    /**
     * Enables camera motion detector
     * @param server Camera server id
     * @param cameraId Camera id
     * @param x Left of the motion detector act zone
     * @param y Top of the motion detector act zone
     * @param width Width of the motion detector act zone
     * @param height Height of the motion detector act zone
     * @param sensitivity Detector sensitivity's level
     */
    @POST("/plugin/motion_detector")
    fun setMotionDetector(
        @Query("server") server: String,
        @Query("camera") cameraId: Int,
        @Query("x") x: Int,
        @Query("y") y: Int,
        @Query("width") width: Int,
        @Query("height") height: Int,
        @Query("sensitivity") sensitivity: MotionDetectorSensitivity
    ): NetworkCall<Void?>

    /**
     * Disables motion detector
     * @param server Camera server id
     * @param cameraId Camera id
     */
    @DELETE("/plugin/motion_detector")
    fun disableMotionDetector(@Query("server") server: String, @Query("camera") cameraId: Int): NetworkCall<Void?>

    /**
     * Returns camera sound detector settings.
     * @param server Camera server id
     * @param cameraId Camera id
     */
    @GET("/plugin/sound_detector")
    fun getSoundDetector(
        @Query("server") server: String,
        @Query("camera") cameraId: Int
    ): NetworkCall<SoundDetector>

    /**
     * Enables and sets detector sensitivity
     * @param server Camera server id
     * @param cameraId Camera id
     * @param sensitivity Detector sensitivity's level
     */
    @POST("/plugin/sound_detector")
    fun setSoundDetector(
        @Query("server") server: String,
        @Query("camera") cameraId: Int,
        @Query("sensitivity") sensitivity: SoundDetectorSensitivity
    ): NetworkCall<Void?>

    /**
     * Disables sound detector.
     * @param server Camera server id
     * @param cameraId Camera id
     */
    @DELETE("/plugin/sound_detector")
    fun disableSoundDetector(@Query("server") server: String, @Query("camera") cameraId: Int): NetworkCall<Void?>

    /**
     * Returns current microphone sensitivity value
     * @param server Camera server id
     * @param cameraId Camera id
     *
     * @return [NetworkCall] which can be executed to get sensitivity level
     */
    @GET("/plugin/mic_sensitivity")
    fun getMicrophoneSensitivity(
        @Query("server") server: String,
        @Query("camera") cameraId: Int
    ): NetworkCall<Int?>

    /**
     * Sets microphone sensitivity level
     * @param server Camera server id
     * @param cameraId Camera id
     * @param sensitivity Sensitivity level
     */
    @POST("/plugin/mic_sensitivity")
    fun setMicrophoneSensitivity(
        @Query("server") server: String,
        @Query("camera") cameraId: Int,
        @Query("sens") sensitivity: Int
    ): NetworkCall<Void?>

    /**
     * Returns current infrared led state.
     * @param server Camera server id
     * @param cameraId Camera id
     */
    @GET("/plugin/ir_led")
    fun getIrLed(@Query("server") server: String, @Query("camera") cameraId: Int): NetworkCall<IrLed>

    /**
     * Sets infrared led state.
     * @param server Camera server id
     * @param cameraId Camera id
     * @param value Desired led state
     */
    @POST("/plugin/ir_led")
    fun setIrLed(@Query("server") server: String, @Query("camera") cameraId: Int, @Query("state") value: IrLed): NetworkCall<Void?>

    /**
     * Returns current air sensors state.
     * @param server Camera server id
     * @param cameraId Camera id
     */
    @GET("/plugin/sensors")
    fun getAirSensors(@Query("server") server: String, @Query("camera") cameraId: Int): NetworkCall<AirSensors>

    /**
     * Enables alerts for air sensors.
     * @param server Camera server id
     * @param cameraId Camera id
     * @param lower Lower boundary of temperature threshold
     * @param upper Upper boundary of temperature threshold
     */
    @POST("/plugin/sensors")
    fun enableAirSensorsAlerts(
        @Query("server") server: String,
        @Query("camera") cameraId: Int,
        @Query("lower") lower: Int,
        @Query("upper") upper: Int
    ): NetworkCall<Void?>

    /**
     * Disables alerts for air sensors.
     * @param server Camera server id
     * @param cameraId Camera id
     */
    @DELETE("/plugin/sensors")
    fun disableAirSensorsAlerts(
        @Query("server") server: String,
        @Query("camera") cameraId: Int
    ): NetworkCall<Void?>

    /**
     * Retrieves stream in FLV format.
     *
     * @param mode Streaming mode
     * @param serverId Server id
     * @param cameraId Camera id
     * @param startTimeInSeconds Start time in seconds since the january 1st, 1970 GMT
     * @param endTimeInSeconds Optional end of time interval if only part of archive should be played
     * @param playbackRate Playback speed
     * @param videoCodec Video codec
     * @param audioCodec Audio codec
     * @param imageQuality Image quality of the stream
     * @param sessionId A string to identify this stream for opening and closing sessions
     *
     * @return [NetworkCall] which can be executed to get FLV stream response
     */
    @GET("/flv/{mode}")
    fun getStream(
        @Path("mode") mode: String,
        @Query("server") serverId: String,
        @Query("camera") cameraId: Int,
        @Query("startTime") startTimeInSeconds: Int?,
        @Query("endTime") endTimeInSeconds: Int?,
        @Query("speed") playbackRate: Int?,
        @Query("vcodec") videoCodec: String,
        @Query("acodec") audioCodec: String,
        @Query("q") imageQuality: ImageQuality,
        @Query("sessionId") sessionId: String?
    ): NetworkCall<ResponseBody?>

    /**
     * Executes PTZ command for a camera
     * @param serverId a server Id
     * @param cameraId a camera Id
     * @param relativeZoom A camera zoom value
     * @param moveDirection direction of camera moving
     */
    @GET("/ptz")
    fun moveCamera(
        @Query("server") serverId: String,
        @Query("camera") cameraId: Int,
        @Query("rzoom") relativeZoom: Int?,
        @Query("move") moveDirection: String?
    ): NetworkCall<Void?>
}
