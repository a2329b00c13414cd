package com.zentarix.sdk.network.service.v4

import com.zentarix.sdk.network.data.v4.AccountTariffs
import com.zentarix.sdk.network.data.v4.AttachmentToken
import com.zentarix.sdk.network.data.v4.EnableVideoPreviewForCameraRequest
import com.zentarix.sdk.network.data.v4.GranteePermissions
import com.zentarix.sdk.network.data.v4.NotificationChannels
import com.zentarix.sdk.network.data.v4.ShareCameraRequest
import com.zentarix.sdk.network.data.v4.SharedEvent
import com.zentarix.sdk.network.data.v4.User
import com.zentarix.sdk.network.data.v4.camera.Server
import com.zentarix.sdk.network.networkcall.NetworkCall
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A set of methods of the v4 API
 */
@Suppress("FunctionOnlyReturningConstant")
internal interface Api4ServiceBase {

    /**
     * === User ===
     */

    /**
     * Get user data
     */
    @GET("/public/user")
    fun getUser(): NetworkCall<User>

    /**
     * Set user data fields
     * Request body is HashMap of fields.
     */
    @PUT("/fields")
    fun updateUserFields(@Body fields: Any): NetworkCall<Void?>

    /**
     * Using this method user is able to get notification channels of the camera
     *
     * @param serverId Camera's server ID
     * @param cameraId Camera ID
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @GET("/users/me/servers/{serverId}/cameras/{cameraId}/channels")
    fun getNotificationChannels(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int
    ): NetworkCall<NotificationChannels>

    /**
     * Using this method user is able to specify notification channels for the camera
     *
     * @param serverId Camera's server ID
     * @param cameraId Camera ID
     * @param value List of channel types
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @PUT("/users/me/servers/{serverId}/cameras/{cameraId}/channels")
    fun setNotificationChannels(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int,
        @Query("value") value: String
    ): NetworkCall<Void?>

    /**
     * Subscribes for notifications on this device
     *
     * @param deviceId Application defined device ID.
     * @param appId Application ID.
     * @param token FCM Token.
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @PUT("/push_subscriptions?platform=android&use_fcm=true")
    fun subscribeForNotifications(
        @Query("deviceId") deviceId: String,
        @Query("appId") appId: String,
        @Query("token") token: String
    ): NetworkCall<Void?>

    /**
     * Unsubscribe from notifications on this device
     *
     * @param deviceId Device ID.
     * @return [NetworkCall] which can be executed to get result
     */
    @DELETE("/push_subscriptions")
    fun unsubscribeForNotifications(
        @Query("deviceId") deviceId: String
    ): NetworkCall<Void?>

    /**
     * === Cameras ===
     */

    /**
     * Get list of all user's cameras
     */
    @GET("/public/roster")
    fun getCameras(): NetworkCall<List<Server>>

    /**
     * Get camera access permissions of users who have an access
     */
    @GET("/public/roster/share")
    fun getCameraGranteePermissions(
        @Query("server") serverId: String,
        @Query("camera") cameraId: Int
    ): NetworkCall<List<GranteePermissions>>

    /**
     * Share camera access with a user by email address, inviting the user
     *
     * @param email Email of user who should get an access
     * @param granteePermissionsList List of cameras which should be shared
     */
    @PUT("public/user/invites")
    fun shareCameraAndInviteUser(
        @Query("email") email: String,
        @Body granteePermissionsList: List<ShareCameraRequest>
    ): NetworkCall<Void?>

    /**
     * Share camera access with user/users
     *
     * @param granteePermissionsList List of cameras which should be shared
     */
    @POST("/public/roster/share")
    fun shareCamera(
        @Body granteePermissionsList: List<ShareCameraRequest>
    ): NetworkCall<Void?>

    /**
     * Change camera view rotation angle.
     *
     * @param serverId Id of server where camera is attached to
     * @param cameraId Id of camera in server's roster
     * @param angle New rotation angle in degrees
     * @return [NetworkCall] which can be executed to get result
     */
    @POST("/public/servers/{serverId}/cameras/{cameraId}/rotation")
    fun rotateCamera(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int,
        @Query("degrees") angle: Int
    ): NetworkCall<Void?>

    /**
     * Rename camera.
     *
     * @param serverId Id of server where camera is attached to
     * @param cameraId Id of camera in server's roster
     * @param name New camera name
     * @return [NetworkCall] which can be executed to get result
     */
    @POST("/public/roster/{serverId}/{cameraId}/name")
    fun renameCamera(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int,
        @Query("name") name: String
    ): NetworkCall<Void?>

    /**
     * Get list of account tariffs available for the camera
     * @param serverId Camera's server ID
     * @param cameraId Camera ID
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @GET("/servers/{serverId}/cameras/{cameraId}/tariffs")
    fun getAccountTariffsList(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int
    ): NetworkCall<AccountTariffs?>

    /**
     * === Notifications ===
     */

    /**
     * Using this method you can set camera mode for alerts.
     * You can disable or enable alerts for the camera.
     * @param serverId Camera's server ID
     * @param cameraId Camera ID
     * @param value Alert mode for the camera
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @PUT("/users/me/servers/{serverId}/cameras/{cameraId}/alerts/mode")
    fun setAlertsModeForCamera(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int,
        @Query("value") value: String
    ): NetworkCall<Void?>

    /**
     * Using this method you can set server mode for alerts.
     * You can disable or enable alerts for all cameras on the server.
     * @param serverId Camera's server ID
     * @param value Alert mode for the server
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @PUT("/users/me/servers/{serverId}/alerts/mode")
    fun setAlertsModeForServer(
        @Path("serverId") serverId: String,
        @Query("value") value: String
    ): NetworkCall<Void?>

    /**
     * Using this method you can disable alerts temporary for a specified camera
     * @param serverId Camera's server ID
     * @param cameraId Camera ID
     * @param period Mute period in seconds
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @PUT("/users/me/servers/{serverId}/cameras/{cameraId}/alerts/tmp_muted?value=true")
    fun muteAlertsTemporaryForCamera(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int,
        @Query("seconds") period: Int
    ): NetworkCall<Void?>

    /**
     * Using this method you can enable local alerts for a specified camera
     * @param serverId Camera's server ID
     * @param cameraId Camera ID
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @DELETE("/users/me/servers/{serverId}/cameras/{cameraId}/alerts/tmp_muted")
    fun removeTemporaryAlertsMuteForCamera(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int
    ): NetworkCall<Void?>

    /**
     * Using this method you can disable alerts temporary for specified server.
     * It will affect on all cameras from the server.
     * @param serverId Camera's server ID
     * @param period Mute period in seconds
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @PUT("/users/me/servers/{serverId}/alerts/tmp_muted?value=true")
    fun muteAlertsTemporaryForServer(
        @Path("serverId") serverId: String,
        @Query("seconds") period: Int
    ): NetworkCall<Void?>

    /**
     * Using this method you can enable alerts for specified server, if it disabled temporary
     * @param serverId Camera's server ID
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @DELETE("/users/me/servers/{serverId}/alerts/tmp_muted")
    fun removeTemporaryAlertsMuteForServer(
        @Path("serverId") serverId: String
    ): NetworkCall<Void?>

    /**
     * Using this method you can disable notifications on all channels temporary
     * @param period Mute period in seconds
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @PUT("/alerts/tmp_muted?value=true")
    fun muteAlertsTemporaryGlobally(
        @Query("seconds") period: Int
    ): NetworkCall<Void?>

    /**
     * Using this method you can enable notifications on all channels, if they disabled temporary
     *
     * @return [NetworkCall] which can be executed to get result
     */
    @DELETE("/alerts/tmp_muted")
    fun removeTemporaryAlertsMuteGlobally(): NetworkCall<Void?>

    /**
     * === Offers ===
     */

    /**
     * Accept or decline special offer for user
     */
    @POST("/users/me/special_offers/{offer}/accept?agree=false")
    fun respondSpecialOffers(
        @Path("offer") offer: String,
        @Query("accept") accept: Boolean
    ): NetworkCall<Void?>

    /**
     * Enable video preview globally for user.
     */
    @PUT("/users/me/event_clips/mode")
    fun enableVideoPreviewGlobally(
        @Query("value") value: Boolean
    ): NetworkCall<Void?>

    /**
     * Enable video preview for user in specified camera
     */
    @PUT("/users/me/servers/{serverId}/cameras/{cameraId}/services/event_clips")
    fun enableVideoPreviewForCamera(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int,
        @Body value: EnableVideoPreviewForCameraRequest
    ): NetworkCall<Void?>

    /**
     * === Shared movies ===
     */

    /**
     * Labels a movie to make it available using non-authorized shared endpoints
     * @param eventId Event ID
     * @param name Share name
     * @param description Share description
     */
    @POST("/shared_clips")
    fun shareEvent(
        @Query("event_id") eventId: String,
        @Query("name") name: String?,
        @Query("description") description: String?
    ): NetworkCall<SharedEvent>

    /**
     * Revokes shared clip link.
     */
    @DELETE("/shared_clips/{token}")
    fun unshareEvent(
        @Path("token") token: String
    ): NetworkCall<Void?>

    /**
     * Returns list of shared movies owned by user
     */
    @GET("/shared_clips")
    fun getSharedEvents(): NetworkCall<List<SharedEvent>>

    /**
     * Get details on specified shared clip
     */
    @GET("/shared_clips/{token}")
    fun getSharedEvent(
        @Path("token") token: String
    ): NetworkCall<SharedEvent>

    /**
     * === Microphone ===
     */

    /**
     * This method allows you to mute or unmute microphone for a specified server and camera
     * @param serverId server id
     * @param cameraId camera id in the server
     * @param value Mute if true and unmute otherwise
     */
    @PUT("/servers/{serverId}/cameras/{cameraId}/sound/mute")
    fun muteCameraMicrophone(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int,
        @Query("value") value: Boolean
    ): NetworkCall<Void?>

    /**
     * Cameras imitate
     */

    /**
     * Imitate temporary offline state of a camera
     * @param serverId server id
     * @param cameraId camera id in server
     * @param period Offline period in seconds
     */
    @PUT("/users/me/servers/{serverId}/cameras/{cameraId}/online/tmp_off?value=true")
    fun imitateCameraOfflineTemporary(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int,
        @Query("seconds") period: Int
    ): NetworkCall<Void?>

    /**
     * Ends an imitated offline period early for the camera that imitateCameraOfflineTemporary
     * started. It uses the same path without the value and seconds parameters, so the same
     * serverId and cameraId pair has to be passed for both calls. serverId is placed into the path
     * by Retrofit, which URL-encodes it. Because the relative URL starts with a slash, Retrofit
     * resolves it from the host root and drops any path part of the base URL. The response type is
     * Void?, so a successful call gives nothing to read, and callers learn the outcome only from
     * success or failure.
     */
    @DELETE("/users/me/servers/{serverId}/cameras/{cameraId}/online/tmp_off")
    fun stopImitateCameraOfflineTemporary(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int
    ): NetworkCall<Void?>

    /**
     * Sets the camera's imitated online mode from a free-form value string. Unlike the tmp_off
     * calls, there is no seconds parameter, so this request sets no expiry. The value is passed
     * through unchecked, so the server alone decides which strings it accepts, and a rejected
     * value shows up only as a failed call. The path differs from the tmp_off path only in its
     * last segment. Changing the mode here does not send any request to the tmp_off endpoint, so
     * an active temporary offline period has to be ended with stopImitateCameraOfflineTemporary.
     */
    @PUT("/users/me/servers/{serverId}/cameras/{cameraId}/online/mode")
    fun imitateCameraOnlineMode(
        @Path("serverId") serverId: String,
        @Path("cameraId") cameraId: Int,
        @Query("value") value: String
    ): NetworkCall<Void?>

    /**
     * Servers imitate
     *
     * @param serverId server id
     */
    @PUT("/users/me/servers/{serverId}/online/tmp_off?value=true")
    fun imitateServerOfflineTemporary(
        @Path("serverId") serverId: String,
        @Query("seconds") period: Int
    ): NetworkCall<Void?>

    /**
     * Ends an imitated offline period for the whole server, as started by
     * imitateServerOfflineTemporary. It is keyed only by serverId and addresses the server-level
     * path. Camera-level imitation uses its own path under cameras/{cameraId}, so this call sends
     * no request to that path, and camera periods are ended with
     * stopImitateCameraOfflineTemporary. Like the other calls here, it returns Void?, and the
     * leading slash makes the path resolve from the host root.
     */
    @DELETE("/users/me/servers/{serverId}/online/tmp_off")
    fun stopImitateServerOfflineTemporary(
        @Path("serverId") serverId: String
    ): NetworkCall<Void?>

    /**
     * Sets the imitated online mode for the server as a whole. It follows the same pattern as
     * imitateCameraOnlineMode: a free-form value string, no seconds parameter and therefore no
     * expiry sent. The server is identified only by serverId, and the value is not validated
     * before sending. This path ends in online/mode rather than online/tmp_off, so a temporary
     * offline period on the same server is a separate request and must be ended with
     * stopImitateServerOfflineTemporary.
     */
    @PUT("/users/me/servers/{serverId}/online/mode")
    fun imitateServerOnlineMode(
        @Path("serverId") serverId: String,
        @Query("value") value: String
    ): NetworkCall<Void?>

    /**
     * Create a new server.
     *
     * @param name server name
     * @param deviceIdType type of device id
     * @return [AttachmentToken] with information about new server
     */
    @POST("/server_attachment/tokens")
    fun createServer(
        @Query("name") name: String,
        @Query("device_id_type") deviceIdType: String?,
        @Query("device_id") deviceId: String?,
        @Query("attachment_timeout") timeoutInSeconds: Int? = 600,
        @Query("timezone") timezone: String? = null
    ): NetworkCall<AttachmentToken>
}
