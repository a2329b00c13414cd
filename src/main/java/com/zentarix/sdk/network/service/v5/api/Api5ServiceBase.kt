/*
 * Declares the Retrofit contract for the v5 API: each method maps to one HTTP endpoint, and
 * Retrofit builds the implementation at runtime, turning path, query and body parameters into a
 * request whose result comes back wrapped in NetworkCall. Almost every operation is a POST to a
 * resource path with an op query value naming the action, such as GET, FIND, CREATE, DELETE or
 * INVOKE. Only getLiveStreamUrl and getArchiveStream use HTTP GET, and only those two carry
 * ZentarixSignedRequest. Several URLs are declared more than once with different body or result
 * types, so the chosen method decides what is sent and how the reply is typed. The interface holds
 * no state of its own.
 */
package com.zentarix.sdk.network.service.v5.api

import com.zentarix.sdk.network.data.v5.ArchiveCalendarMonth
import com.zentarix.sdk.network.data.v5.ArchiveDateRangeResponse
import com.zentarix.sdk.network.data.v5.ArchiveExportRequest
import com.zentarix.sdk.network.data.v5.ArchiveRecordsList
import com.zentarix.sdk.network.data.v5.AttachmentToken
import com.zentarix.sdk.network.data.v5.BatchRequestItem
import com.zentarix.sdk.network.data.v5.BatchRequestResponse
import com.zentarix.sdk.network.data.v5.Camera
import com.zentarix.sdk.network.data.v5.CameraIdRequest
import com.zentarix.sdk.network.data.v5.CameraLayout
import com.zentarix.sdk.network.data.v5.CameraListRequest
import com.zentarix.sdk.network.data.v5.ConnectServerToWifiRequest
import com.zentarix.sdk.network.data.v5.CreateCameraLayoutRequest
import com.zentarix.sdk.network.data.v5.CreateServerRequest
import com.zentarix.sdk.network.data.v5.DeleteUserRequest
import com.zentarix.sdk.network.data.v5.DeviceModel
import com.zentarix.sdk.network.data.v5.EmbeddedVendor
import com.zentarix.sdk.network.data.v5.Event
import com.zentarix.sdk.network.data.v5.EventTypeModel
import com.zentarix.sdk.network.data.v5.EventTypesRequest
import com.zentarix.sdk.network.data.v5.EventsFilter
import com.zentarix.sdk.network.data.v5.ExportedRecord
import com.zentarix.sdk.network.data.v5.ExportedRecordListRequest
import com.zentarix.sdk.network.data.v5.FindServersRequest
import com.zentarix.sdk.network.data.v5.Folder
import com.zentarix.sdk.network.data.v5.GenericVendor
import com.zentarix.sdk.network.data.v5.GenericVendorRequestBody
import com.zentarix.sdk.network.data.v5.GetArchiveCalendarRequest
import com.zentarix.sdk.network.data.v5.GetArchiveCalendarRequestDateRange
import com.zentarix.sdk.network.data.v5.GetAttachmentQrCodeRequest
import com.zentarix.sdk.network.data.v5.GetCameraLayoutsRequest
import com.zentarix.sdk.network.data.v5.GetCameraPermissionsRequest
import com.zentarix.sdk.network.data.v5.GetUserIdByLoginRequest
import com.zentarix.sdk.network.data.v5.ImageQuality
import com.zentarix.sdk.network.data.v5.IrLed
import com.zentarix.sdk.network.data.v5.IrLedPluginRequest
import com.zentarix.sdk.network.data.v5.Led
import com.zentarix.sdk.network.data.v5.LedPluginRequest
import com.zentarix.sdk.network.data.v5.LivePreviewChannel
import com.zentarix.sdk.network.data.v5.MicrophoneSensitivityPluginRequest
import com.zentarix.sdk.network.data.v5.MotionDetector
import com.zentarix.sdk.network.data.v5.MotionDetectorPluginRequest
import com.zentarix.sdk.network.data.v5.PermissionGrant
import com.zentarix.sdk.network.data.v5.PluginDisableRequest
import com.zentarix.sdk.network.data.v5.PluginUpdateRequest
import com.zentarix.sdk.network.data.v5.PollBatchResponse
import com.zentarix.sdk.network.data.v5.Projection
import com.zentarix.sdk.network.data.v5.PtzOptionsRequestBody
import com.zentarix.sdk.network.data.v5.PushSubscription
import com.zentarix.sdk.network.data.v5.PushSubscriptionRequest
import com.zentarix.sdk.network.data.v5.PushToTalkRequest
import com.zentarix.sdk.network.data.v5.RecognizeDeviceModelRequest
import com.zentarix.sdk.network.data.v5.Server
import com.zentarix.sdk.network.data.v5.SoundDetector
import com.zentarix.sdk.network.data.v5.SoundDetectorPluginRequest
import com.zentarix.sdk.network.data.v5.StreamingFormat
import com.zentarix.sdk.network.data.v5.TimeInterval
import com.zentarix.sdk.network.data.v5.UpdateCameraConfigRequest
import com.zentarix.sdk.network.data.v5.UpdateCameraConfigResponse
import com.zentarix.sdk.network.data.v5.UpdateCameraLayoutRequest
import com.zentarix.sdk.network.data.v5.UpdateServerSoftwareRequest
import com.zentarix.sdk.network.data.v5.UserFeedback
import com.zentarix.sdk.network.data.v5.VendorResponseBody
import com.zentarix.sdk.network.data.v5.VideoUrl
import com.zentarix.sdk.network.data.v5.WifiAccessPointList
import com.zentarix.sdk.network.data.v5.auth.AccessTokenScope
import com.zentarix.sdk.network.data.v5.auth.CreateTwoFaMethodRequest
import com.zentarix.sdk.network.data.v5.facedetection.CreateFaceEventsSubscriptionRequest
import com.zentarix.sdk.network.data.v5.facedetection.FaceEventList
import com.zentarix.sdk.network.data.v5.facedetection.FaceEventsSubscription
import com.zentarix.sdk.network.data.v5.facedetection.FaceGallery
import com.zentarix.sdk.network.data.v5.facedetection.FindFaceEventsRequest
import com.zentarix.sdk.network.data.v5.facedetection.FindFaceEventsSubscriptionRequest
import com.zentarix.sdk.network.data.v5.facedetection.FindFaceGalleriesRequest
import com.zentarix.sdk.network.data.v5.notificationsettings.FindOneNotificationSettingsRequestBody
import com.zentarix.sdk.network.data.v5.notificationsettings.NotificationSettings
import com.zentarix.sdk.network.data.v5.notificationsettings.NotificationSettingsBody
import com.zentarix.sdk.network.data.v5.notificationsettings.NotificationSettingsList
import com.zentarix.sdk.network.data.v5.user.User
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.annotation.ZentarixSignedRequest
import com.zentarix.sdk.network.service.annotation.NoAuth

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface Api5ServiceBase {

    /**
     * Retrofit path-encodes accessTokenId, so a character such as '/' inside the id is escaped
     * instead of splitting the path.
     */
    @POST("/access_tokens/{accessTokenId}?op=GET")
    fun getAccessToken(
        @Path("accessTokenId") accessTokenId: String
    ): NetworkCall<AccessTokenScope>

    /**
     * Lists export records matching the body. getArchiveExportRecord and deleteExportedRecord
     * address a single record through the exportRecordId path slot, and exportArchive also yields
     * an ExportedRecord.
     */
    @POST("/exported_records?op=FIND")
    fun getExportedRecordsList(
        @Body request: ExportedRecordListRequest
    ): NetworkCall<List<ExportedRecord>>

    @POST("/exported_records/{exportRecordId}?op=DELETE")
    fun deleteExportedRecord(
        @Path("exportRecordId") exportRecordId: String
    ): NetworkCall<Void>

    @POST("/exported_records/{exportRecordId}?op=GET")
    fun getArchiveExportRecord(
        @Path("exportRecordId") exportRecordId: String
    ): NetworkCall<ExportedRecord>


    /**
     * This is the only method in the interface marked NoAuth, so whatever handles that marker sees
     * this revoke call differently from every other call here.
     */
    @NoAuth
    @POST("/access_tokens/{accessTokenId}?op=REVOKE")
    fun revokeAccessToken(
        @Path("accessTokenId") accessTokenId: String
    ): NetworkCall<Void>


/**
 * Searches events with the filter serialized as the body. getEventTypes uses the same resource
 * with op=GET_TYPES and its own request type.
 */
@POST("/events?op=FIND")
    fun getEvents(
        @Body eventsFilter: EventsFilter
    ): NetworkCall<List<Event>>

    @POST("/events?op=GET_TYPES")
    fun getEventTypes(
        @Body request: EventTypesRequest
    ): NetworkCall<List<EventTypeModel>>


    /**
     * Creating a server returns an AttachmentToken rather than a Server. getAttachmentToken,
     * getAttachmentQrCode and deleteAttachmentToken address such tokens by id.
     */
    @POST("/servers?op=CREATE")
    fun createServer(
        @Body request: CreateServerRequest
    ): NetworkCall<AttachmentToken>

    /**
     * getServerList and getServerListWithProjection post to the identical URL with the same body
     * type. The first parses the reply as List<Server>, while the second hands it back as a String
     * for the caller to interpret.
     */
    @POST("/servers?op=FIND")
    fun getServerList(
        @Body body: FindServersRequest
    ): NetworkCall<List<Server>>

    @POST("/servers?op=FIND")
    fun getServerListWithProjection(
        @Body body: FindServersRequest
    ): NetworkCall<String>

    @POST("/servers/{serverId}?op=GET")
    fun getServer(
        @Path("serverId") serverId: String
    ): NetworkCall<Server>

    /**
     * Uses the same URL as getServer but sends a Projection body, and returns the reply as a
     * String instead of a Server.
     */
    @POST("/servers/{serverId}?op=GET")
    fun getServerWithProjection(
        @Path("serverId") serverId: String,
        @Body projection: Projection
    ): NetworkCall<String>

    @POST("/servers/{serverId}?op=DELETE")
    fun deleteServer(
        @Path("serverId") serverId: String
    ): NetworkCall<Void>

    /**
     * SCAN and CONNECT share the wifi sub-resource of one server. Only CONNECT takes a body, and
     * only SCAN returns data.
     */
    @POST("/servers/{serverId}/wifi?op=SCAN")
    fun getServerWifiNetworks(
        @Path("serverId") serverId: String
    ): NetworkCall<WifiAccessPointList>

    @POST("/servers/{serverId}/wifi?op=CONNECT")
    fun connectServerToWifi(
        @Path("serverId") serverId: String,
        @Body connectServerToWifiRequest: ConnectServerToWifiRequest
    ): NetworkCall<Void>

    /**
     * Unlike most mutating calls here, the software update declares a String result rather than
     * Void.
     */
    @POST("/servers/{serverId}/software_version?op=UPDATE")
    fun updateServerSoftware(
        @Path("serverId") serverId: String,
        @Body body: UpdateServerSoftwareRequest
    ): NetworkCall<String>

    @POST("/attachment_tokens/{attachmentTokenId}?op=GET")
    fun getAttachmentToken(
        @Path("attachmentTokenId") attachmentTokenId: String
    ): NetworkCall<AttachmentToken>

    /**
     * failIfFinished is required and is written into the URL as fail_if_finished=true or
     * fail_if_finished=false.
     */
    @POST("/attachment_tokens/{attachmentTokenId}?op=DELETE")
    fun deleteAttachmentToken(
        @Path("attachmentTokenId") attachmentTokenId: String,
        @Query("fail_if_finished") failIfFinished: Boolean
    ): NetworkCall<Void>

    /**
     * Paging is by query only. For example, skip=20 and limit=10 produce
     * /cameras?op=FIND&skip=20&limit=10, with Retrofit appending to the query already in the path.
     * No body is declared, so an empty one is sent.
     */
    @POST("/cameras?op=FIND")
    fun getCameras(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): NetworkCall<List<Camera>>

    /**
     * Posts to the same FIND URL as getCameras, but the criteria travel in the CameraListRequest
     * body instead of the query, and the reply stays a String.
     */
    @POST("/cameras?op=FIND")
    fun getCamerasWithProjection(
        @Body cameraListRequest: CameraListRequest,
    ): NetworkCall<String>

    @POST("/cameras/{cameraId}?op=GET")
    fun getCamera(
        @Path("cameraId") cameraId: String
    ): NetworkCall<Camera>

    @POST("/cameras/{cameraId}?op=GET")
    fun getCameraWithProjection(
        @Path("cameraId") cameraId: String,
        @Body projection: Projection
    ): NetworkCall<String>

    /**
     * All three grant values are plain query strings that Retrofit URL-encodes. The returned
     * PermissionGrant describes a grant that deletePermission and getPermission later address by
     * permissionId.
     */
    @POST("/cameras/{cameraId}?op=SHARE")
    fun shareCamera(
        @Path("cameraId") cameraId: String,
        @Query("grantee_type") granteeType: String,
        @Query("grantee_id") granteeId: String,
        @Query("permission") permission: String
    ): NetworkCall<PermissionGrant>

    @POST("/cameras/{cameraId}?op=DELETE")
    fun deleteCamera(
        @Path("cameraId") cameraId: String
    ): NetworkCall<Void>

    /**
     * The field segment picks which camera sub-resource is configured. The body is declared as
     * Any, so the converter receives Object as the declared type and works from the runtime value.
     */
    @POST("/cameras/{cameraId}/{field}?op=CONFIGURE")
    fun configureCameraField(
        @Path("cameraId") cameraId: String,
        @Path("field") fieldToConfigure: String,
        @Body newConfiguration: Any
    ): NetworkCall<Void>

    @POST("/cameras/{cameraId}/{property}?op=SET")
    fun updateCameraProperty(
        @Path("cameraId") cameraId: String,
        @Path("property") property: String,
        @Body patch: Map<String, @JvmSuppressWildcards Any>
    ): NetworkCall<Void>

    @POST("/cameras/{cameraId}/{property}?op=CONFIGURE")
    fun configureCameraProperty(
        @Path("cameraId") cameraId: String,
        @Path("property") property: String,
        @Body patch: Map<String, @JvmSuppressWildcards Any>
    ): NetworkCall<Void>

    @POST("/cameras/{cameraId}/ptz?op=INVOKE")
    fun invokePtz(
        @Path("cameraId") cameraId: String,
        @Body options: PtzOptionsRequestBody
    ): NetworkCall<Void>

    /**
     * Both calendar methods post to this same URL. They differ in request body type, and the reply
     * is parsed as ArchiveCalendarMonth here or as ArchiveDateRangeResponse in
     * getArchiveCalendarForDateRange.
     */
    @POST("/cameras/{cameraId}/archive_calendar?op=GET")
    fun getArchiveCalendar(
        @Path("cameraId") cameraId: String,
        @Body getArchiveCalendarRequest: GetArchiveCalendarRequest
    ): NetworkCall<ArchiveCalendarMonth>

    @POST("/cameras/{cameraId}/archive_calendar?op=GET")
    fun getArchiveCalendarForDateRange(
        @Path("cameraId") cameraId: String,
        @Body request: GetArchiveCalendarRequestDateRange
    ): NetworkCall<ArchiveDateRangeResponse>

    /**
     * Returns the recorded segments for the TimeInterval sent in the body, on a separate
     * archive_timeline sub-resource from the calendar.
     */
    @POST("/cameras/{cameraId}/archive_timeline?op=GET")
    fun getArchiveRecords(
        @Path("cameraId") cameraId: String,
        @Body timeInterval: TimeInterval
    ): NetworkCall<ArchiveRecordsList>

    @POST("/cameras/{cameraId}/archive?op=EXPORT")
    fun exportArchive(
        @Path("cameraId") cameraId: String,
        @Body request: ArchiveExportRequest
    ): NetworkCall<ExportedRecord>

    /**
     * Takes no parameters, so Retrofit sends the POST with an empty body. The generic listing
     * below needs a GenericVendorRequestBody instead, and both replies are wrapped in
     * VendorResponseBody.
     */
    @POST("/device_models?op=LIST_EMBEDDED")
    fun getEmbeddedCameraList(

    ): NetworkCall<VendorResponseBody<EmbeddedVendor>>

    @POST("/device_models?op=LIST_GENERIC")
    fun getGenericVendorList(
        @Body body: GenericVendorRequestBody
    ): NetworkCall<VendorResponseBody<GenericVendor>>

    @POST("/cameras/{cameraId}/config?op=UPDATE")
    fun updateCameraConfig(
        @Path("cameraId") cameraId: String,
        @Body patch: UpdateCameraConfigRequest
    ): NetworkCall<UpdateCameraConfigResponse>

    /**
     * Starting a voice message yields a LivePreviewChannel, the same result type as
     * streamLivePreview.
     */
    @POST("/cameras/{cameraId}/voice_message?op=START")
    fun startVoiceMessage(
        @Path("cameraId") cameraId: String,
        @Body request: PushToTalkRequest
    ): NetworkCall<LivePreviewChannel>

    /**
     * Retrofit renders fps with toString, so 2.5f becomes fps=2.5 and 1f becomes fps=1.0. Here q
     * is a bare Int, whereas getLiveStreamUrl takes an ImageQuality.
     */
    @POST("/cameras/{cameraId}/live_preview?op=STREAM")
    fun streamLivePreview(
        @Path("cameraId") cameraId: String,
        @Query("fps") framesRate: Float,
        @Query("q") imageQuality: Int
    ): NetworkCall<LivePreviewChannel>

    /**
     * Map<String, String> needs no JvmSuppressWildcards, because String is final and Kotlin emits
     * no wildcard for it.
     */
    @POST("/cameras/{cameraId}/notifications?op=TEST")
    fun sendTestPushNotification(
        @Path("cameraId") cameraId: String,
        @Body body: Map<String, String>
    ): NetworkCall<Void>

    @ZentarixSignedRequest
    @GET("/cameras/{cameraId}/live_stream?expect=body")
    fun getLiveStreamUrl(
        @Path("cameraId") cameraId: String,
        @Query("q") imageQuality: ImageQuality,
        @Query("video_codecs") videoCodecs: String?,
        @Query("audio_codecs") audioCodecs: String?,
        @Query("format") format: StreamingFormat?
    ): NetworkCall<VideoUrl>

    @ZentarixSignedRequest
    @GET("/cameras/{cameraId}/archive_stream")
    fun getArchiveStream(
        @Path("cameraId") cameraId: String,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long?,
        @Query("speed") speed: Int,
        @Query("q") imageQuality: Int,
        @Query("video_codecs") videoCodecs: String?,
        @Query("audio_codecs") audioCodecs: String?
    ): NetworkCall<ResponseBody>

    /**
     * Reads face galleries matching the request; the three methods below cover face-event
     * subscriptions and the events themselves, each with its own request body.
     */
    @POST("/face_galleries?op=FIND")
    fun getFaceGalleries(
        @Body request: FindFaceGalleriesRequest
    ): NetworkCall<List<FaceGallery>>

    /**
     * Creating a face-event subscription returns nothing; findFaceEventsSubscription is the way to
     * read subscriptions back.
     */
    @POST("/face_event_subscriptions?op=CREATE")
    fun createFaceEventsSubscription(
        @Body request: CreateFaceEventsSubscriptionRequest
    ): NetworkCall<Void>

    @POST("/face_event_subscriptions?op=FIND")
    fun findFaceEventsSubscription(
        @Body request: FindFaceEventsSubscriptionRequest
    ): NetworkCall<List<FaceEventsSubscription>>

    /**
     * Returns a FaceEventList wrapper rather than a bare List, unlike the other face FIND calls.
     */
    @POST("/face_events?op=FIND")
    fun getFaceEvents(
        @Body request: FindFaceEventsRequest
    ): NetworkCall<FaceEventList>

    /**
     * getUser is overloaded. This form addresses the user by numeric uid in the path, while the
     * form taking GetUserIdByLoginRequest posts to /users?op=GET_ID and also parses a User.
     */
    @POST("/users/{uid}?op=GET")
    fun getUser(
        @Path("uid") uid: Long
    ): NetworkCall<User>

    @POST("/users/{uid}?op=GET")
    fun getUserWithProjection(
        @Path("uid") uid: Long,
        @Body projection: Projection
    ): NetworkCall<String>

    @POST("/users?op=GET_ID")
    fun getUser(
        @Body body: GetUserIdByLoginRequest
    ): NetworkCall<User>

    /**
     * Deleting a user needs both the uid in the path and a DeleteUserRequest body, and it declares
     * Unit rather than Void.
     */
    @POST("/users/{uid}?op=DELETE")
    fun deleteUser(
        @Path("uid") uid: Long,
        @Body body: DeleteUserRequest
    ): NetworkCall<Unit>

    /**
     * The no-argument overload uses FIND and returns the whole NotificationSettingsList. The
     * CameraIdRequest overload uses FIND_ONE and returns a single NotificationSettings.
     */
    @POST("/notification_settings?op=FIND")
    fun getNotificationSettings(
    ): NetworkCall<NotificationSettingsList>

    @POST("/notification_settings?op=FIND_ONE")
    fun getNotificationSettings(
        @Body requestBody: CameraIdRequest
    ): NetworkCall<NotificationSettings>

    /**
     * These are projection variants of the two notification reads above, keeping FIND and FIND_ONE
     * respectively and returning the reply as a String.
     */
    @POST("/notification_settings?op=FIND")
    fun getNotificationSettingsWithProjection(
        @Body projection: Projection
    ): NetworkCall<String>

    @POST("/notification_settings?op=FIND_ONE")
    fun getOneNotificationSettingsWithProjection(
        @Body body: FindOneNotificationSettingsRequestBody
    ): NetworkCall<String>

    @Deprecated(
        message = "Will be deleted in future. Use " +
            "`setNotificationSettings(body: NotificationSettingsBody)` instead"
    )
    /**
     * Both setNotificationSettings overloads post to the same UPSERT URL, and Kotlin picks this
     * one only when the argument's static type is NotificationSettings.
     */
    @POST("/notification_settings?op=UPSERT")
    fun setNotificationSettings(
        @Body request: NotificationSettings
    ): NetworkCall<Unit>

    @POST("/notification_settings?op=UPSERT")
    fun setNotificationSettings(
        @Body requestBody: NotificationSettingsBody
    ): NetworkCall<Unit>

    @POST("/permission_grants/{permissionId}?op=DELETE")
    fun deletePermission(
        @Path("permissionId") permissionId: String
    ): NetworkCall<Void>

    /**
     * One request carries both a JSON body and a grantee_id query parameter.
     */
    @POST("/permission_grants?op=FIND")
    fun getCameraPermissions(
        @Body params: GetCameraPermissionsRequest,
        @Query("grantee_id") granteeId: String

    ): NetworkCall<List<PermissionGrant>>

    @POST("/permission_grants/{permissionId}?op=GET")
    fun getPermission(
        @Path("permissionId") permissionId: String
    ): NetworkCall<PermissionGrant>

    /**
     * Has no parameters, so an empty POST body is sent and every folder the server returns is
     * parsed into the list.
     */
    @POST("/folders?op=FIND")
    fun getFolders(): NetworkCall<List<Folder>>

    @POST("/folders/{folderId}?op=GET")
    fun getFolder(
        @Path("folderId") folderId: String
    ): NetworkCall<Folder>

    /**
     * Identifies the child to remove by child_type and child_id in the query, with only the folder
     * in the path.
     */
    @POST("/folders/{folderId}/children?op=DELETE")
    fun deleteChildFromFolder(
        @Path("folderId") folderId: String,
        @Query("child_type") childType: String,
        @Query("child_id") childId: String
    ): NetworkCall<Void>

    /**
     * Every plugin method posts to the same /plugins?op=INVOKE URL. The body says which plugin and
     * action, and the declared result type says how the reply is parsed. The default argument is
     * the MotionDetectorPluginRequest object itself, so Kotlin callers may omit body and that
     * singleton is sent.
     */
    @POST("/cameras/{cameraId}/plugins?op=INVOKE")
    fun getMotionDetectorPlugin(
        @Path("cameraId") cameraId: String,
        @Body body: MotionDetectorPluginRequest = MotionDetectorPluginRequest
    ): NetworkCall<MotionDetector>

    /**
     * Like the motion detector getter, it defaults its body to the SoundDetectorPluginRequest
     * singleton and parses the reply as SoundDetector.
     */
    @POST("/cameras/{cameraId}/plugins?op=INVOKE")
    fun getSoundDetectorPlugin(
        @Path("cameraId") cameraId: String,
        @Body body: SoundDetectorPluginRequest = SoundDetectorPluginRequest
    ): NetworkCall<SoundDetector>

    /**
     * Defaults to the MicrophoneSensitivityPluginRequest singleton, and the reply body is parsed
     * directly as an Int.
     */
    @POST("/cameras/{cameraId}/plugins?op=INVOKE")
    fun getMicrophoneSensitivityPlugin(
        @Path("cameraId") cameraId: String,
        @Body body: MicrophoneSensitivityPluginRequest = MicrophoneSensitivityPluginRequest
    ): NetworkCall<Int>

    /**
     * Writes plugin settings through the same INVOKE URL the getters read from; the
     * PluginUpdateRequest body must name the plugin, since the path does not.
     */
    @POST("/cameras/{cameraId}/plugins?op=INVOKE")
    fun updatePluginValues(
        @Path("cameraId") cameraId: String,
        @Body body: PluginUpdateRequest
    ): NetworkCall<Void>

    /**
     * Disabling also goes through INVOKE, distinguished from reads and updates only by its
     * PluginDisableRequest body.
     */
    @POST("/cameras/{cameraId}/plugins?op=INVOKE")
    fun disablePlugin(
        @Path("cameraId") cameraId: String,
        @Body body: PluginDisableRequest
    ): NetworkCall<Void>

    /**
     * Submits several requests as one list body. pollBatchRequest reads a batch back by id with
     * op=POLL and returns PollBatchResponse.
     */
    @POST("/batches?op=CREATE")
    fun createBatchRequest(
        @Body request: List<BatchRequestItem>
    ): NetworkCall<BatchRequestResponse>

    @POST("/batches/{batchRequestId}?op=POLL")
    fun pollBatchRequest(
        @Path("batchRequestId") batchRequestId: String
    ): NetworkCall<PollBatchResponse>

    /**
     * Layouts follow the pattern used elsewhere: FIND and CREATE on the collection, and UPDATE and
     * DELETE on one layoutId. Only the two collection calls return layout data.
     */
    @POST("/layouts?op=FIND")
    fun getCameraLayouts(
        @Body request: GetCameraLayoutsRequest
    ): NetworkCall<List<CameraLayout>>

    @POST("/layouts?op=CREATE")
    fun createCameraLayout(
        @Body request: CreateCameraLayoutRequest
    ): NetworkCall<CameraLayout>

    @POST("/layouts/{layoutId}?op=UPDATE")
    fun updateCameraLayout(
        @Path("layoutId") layoutId: String,
        @Body request: UpdateCameraLayoutRequest
    ): NetworkCall<Void>

    @POST("/layouts/{layoutId}?op=DELETE")
    fun deleteCameraLayout(
        @Path("layoutId") layoutId: String
    ): NetworkCall<Void>

    /**
     * Subscribing returns the PushSubscription, while unsubscribing addresses a subscription by id
     * in the path.
     */
    @POST("/push_subscriptions?op=CREATE")
    fun subscribeToPushNotifications(
        @Body request: PushSubscriptionRequest
    ): NetworkCall<PushSubscription>

    @POST("/push_subscriptions/{subscriptionId}?op=DELETE")
    fun unsubscribeFromPushNotifications(
        @Path("subscriptionId") subscriptionId: String
    ): NetworkCall<Void>

    /**
     * Posts a CreateTwoFaMethodRequest to two_factor_methods with op=CREATE and expects no result
     * data.
     */
    @POST("/two_factor_methods?op=CREATE")
    fun createAuthCode(
        @Body request: CreateTwoFaMethodRequest
    ): NetworkCall<Void>

    @POST("/user_feedbacks?op=SEND")
    fun sendFeedback(@Body feedback: UserFeedback): NetworkCall<Unit>

    /**
     * Sends a RecognizeDeviceModelRequest and parses the reply as a single DeviceModel.
     */
    @POST("/device_models?op=RECOGNIZE")
    fun recognizeDeviceModel(
        @Body request: RecognizeDeviceModelRequest
    ): NetworkCall<DeviceModel>

    @POST("/attachment_tokens/{attachmentTokenId}/qr_code?op=GET")
    fun getAttachmentQrCode(
        @Path("attachmentTokenId") attachmentTokenId: String,
        @Body request: GetAttachmentQrCodeRequest,
    ): NetworkCall<ResponseBody>

    /**
     * Like the other plugin getters, it defaults its body to the IrLedPluginRequest singleton and
     * parses the reply as IrLed.
     */
    @POST("/cameras/{cameraId}/plugins?op=INVOKE")
    fun getIrLedPlugin(
        @Path("cameraId") cameraId: String,
        @Body body: IrLedPluginRequest = IrLedPluginRequest
    ): NetworkCall<IrLed>

    /**
     * Defaults its body to the LedPluginRequest singleton and parses the reply as Led, through the
     * same shared INVOKE URL.
     */
    @POST("/cameras/{cameraId}/plugins?op=INVOKE")
    fun getLedPlugin(
        @Path("cameraId") cameraId: String,
        @Body body: LedPluginRequest = LedPluginRequest
    ): NetworkCall<Led>
}
