/*
 * Wraps the camera HTTP API and local image storage behind the camera repository. Each network
 * method calls cameraApi and sorts the response into success, a 2xx with no body, a 401, another
 * HTTP error, or an I/O exception. Every failure is reported to ApiExceptionHandler, and the
 * caller then gets either the mapped domain model or null. Some methods return their result, while
 * others post it into LiveData or SingleLiveEvent fields that screens observe, and the pass*
 * methods only relay UI state through those fields. The cameraInfoList field is shared state:
 * getCamerasInfo rebuilds it, updateCamerasInfo patches names in it, clearCamerasList empties it,
 * and each rebuild or patch republishes that same list instance through camerasInfoList.
 */
package com.jalbemex.office.data.repositories

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.CameraApi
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
import com.jalbemex.office.data.dto.response.CommonResultDto
import com.jalbemex.office.data.dto.response.ExportedVideoDto
import com.jalbemex.office.data.dto.response.ResultDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.dto.response.WiFiResultDto
import com.jalbemex.office.data.dto.response.toArchiveCurrentDay
import com.jalbemex.office.data.dto.response.toCameraEvent
import com.jalbemex.office.data.dto.response.toCameraInfo
import com.jalbemex.office.data.dto.response.toCameraPlayer
import com.jalbemex.office.data.dto.response.toCameraTariff
import com.jalbemex.office.data.dto.response.toExportVideo
import com.jalbemex.office.data.dto.response.toWiFi
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.enums.ExportVideoError
import com.jalbemex.office.domain.model.ArchiveSelectedDay
import com.jalbemex.office.domain.model.CameraEvent
import com.jalbemex.office.domain.model.CameraFromPush
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.model.CameraPlayer
import com.jalbemex.office.domain.model.CameraPushAction
import com.jalbemex.office.domain.model.CameraTariff
import com.jalbemex.office.domain.model.ExportedVideo
import com.jalbemex.office.domain.model.PairArchiveSelectedDay
import com.jalbemex.office.domain.model.Snapshot
import com.jalbemex.office.domain.model.WiFi
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.FileUtils
import com.jalbemex.office.utils.ZentarixSdk
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.toBearerToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * context is used for the internal images directory and the content resolver, and cameraApi serves
 * every network call. zentarixSdk overrides an inherited property, and in this class only
 * initZentarixSdk touches it.
 */
class CameraRepositoryImpl(
    private val context: Context,
    private val cameraApi: CameraApi,
    override val zentarixSdk: ZentarixSdk,
    dataStore: DataStore
) : CameraRepository, BaseRepositoryImpl() {

    /**
     * Holds only the snapshot file name, so the name is the same for every instance.
     */
    companion object {
        /**
         * Because the name is fixed, saveSnapshotImage keeps at most one snapshot file, and each
         * save replaces the previous one.
         */
        const val SNAPSHOT_FILE_NAME = "snapshot.jpg"
    }

    /**
     * Receives the cameraInfoList instance itself, not a copy. A later clear or patch of that list
     * therefore changes the object observers already hold, even before the next post.
     */
    private val _camerasInfoList = MutableLiveData<List<CameraInfo>>()
    override val camerasInfoList: LiveData<List<CameraInfo>>
        get() = _camerasInfoList

    /**
     * Pairs a push action with the camera info fetched for it. getCameraForPush sets it and
     * clearCameraForPush resets it to null, so observers must accept null.
     */
    private val _cameraForPush = MutableLiveData<CameraFromPush>()
    override val cameraForPush: LiveData<CameraFromPush>
        get() = _cameraForPush

    /**
     * Position of the selected camera, relayed unchanged from passSelectedCamera. Nothing here
     * checks its range.
     */
    private val _selectedCameras = MutableLiveData<Int>()
    override val selectedCameras: LiveData<Int>
        get() = _selectedCameras

    /**
     * Player state relayed unchanged from passPlayerState. No other method in this class writes
     * it.
     */
    private val _playerState = MutableLiveData<StatePlayer>()
    override val playerState: LiveData<StatePlayer>
        get() = _playerState

    /**
     * Camera chosen for the settings screen, relayed unchanged from passCameraForSetting.
     */
    private val _cameraForSetting = MutableLiveData<CameraInfo>()
    override val cameraForSetting: LiveData<CameraInfo>
        get() = _cameraForSetting

    /**
     * Events for one camera, replaced on each getNotifications call. null is posted when the
     * request fails or the body has no result.
     */
    private val _notifications = MutableLiveData<List<CameraEvent>>()
    override val notifications: LiveData<List<CameraEvent>>
        get() = _notifications

    /**
     * Outcome of removeNotification: the server's success text, an empty string when the body
     * lacked that field, or null when there was no body or the call failed.
     */
    private val _stateRemoveEvent = SingleLiveEvent<String>()
    override val stateRemoveEvent: LiveData<String>
        get() = _stateRemoveEvent

    /**
     * Posted only by getCameraSnapshotAndUpdateLiveData. It carries null when no snapshot could be
     * built.
     */
    private val _getSnapshot = SingleLiveEvent<Snapshot?>()
    override val getSnapshot: LiveData<Snapshot?>
        get() = _getSnapshot

    /**
     * Carries the requested day next to its archive entries, so an observer can match a response
     * to the day it asked for even when the list is null.
     */
    private val _archiveSelectedDay = MutableLiveData<PairArchiveSelectedDay?>()
    override val archiveSelectedDay: LiveData<PairArchiveSelectedDay?>
        get() = _archiveSelectedDay

    /**
     * Only changeCameraWiFi posts here, and only the value true, when the server reports success.
     */
    private val _closeWiFiFragment = SingleLiveEvent<Boolean?>()
    override val closeWiFiFragment: LiveData<Boolean?>
        get() = _closeWiFiFragment

    /**
     * Cached camera info in the order of the ids last passed to getCamerasInfo. It is the only
     * state shared by getCamerasInfo, updateCamerasInfo and clearCamerasList.
     */
    private val cameraInfoList: MutableList<CameraInfo> = mutableListOf()

    override suspend fun exportVideo(
        startTime: Long,
        endTime: Long,
        cameraId: String,
        token: String
    ): ExportedVideo? {
        // Unlike most calls here, a non-401 HTTP error still yields an ExportedVideo built from
        // the parsed error body. That result carries the server's success flag and a mapped
        // ExportVideoError code. Only an empty 2xx, a 401 or an exception gives null.
        return try {
            // The constructor arguments are positional: endTime goes first and startTime second,
            // so this order must match ExportVideoRequest's parameter order.
            val timeRequest = ExportVideoRequest(endTime, startTime)
            // The raw token becomes an Authorization value through toBearerToken. getExportedVideo
            // does the same, while the other calls here pass no token.
            val response = cameraApi.exportVideo(cameraId, timeRequest, toBearerToken(token))
            // On a 2xx with a body, success is forced to true on the mapped result, whatever the
            // mapper produced.
            if (response.isSuccessful) {
                response.body()?.let { commonResult ->
                    commonResult.result.toExportVideo().copy(success = true)
                } ?: kotlin.run {
                    // body() is null on this path, so toString() gives the literal text null for
                    // the report, and the method returns null.
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // A 401 is split out so it is reported as UnauthorizedError instead of the generic
                // UnsuccessfulCallError. A missing error body becomes the text null.
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
                null
            } else {
                // The error body is read once into a string and used both for the report and for
                // the JSON parse, because a response body stream can be consumed only once.
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                // Malformed JSON throws JsonSyntaxException, which becomes null here. Gson also
                // returns null without throwing for an empty body or the text null.
                val responseError = try {
                    // The whole error body is parsed as CommonResultDto, and its result field is
                    // then cast to ExportedVideoDto on the way to the mapper.
                    Gson().fromJson(errorBody, CommonResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                // The failure is reported before the partial result is built, so the handler runs
                // even when an ExportedVideo is returned. toExportVideo is then called even on a
                // null result, so its receiver accepts null.
                ApiExceptionHandler.handle(error)
                (responseError?.result as ExportedVideoDto?).let { it ->
                    it.toExportVideo()
                        .copy(
                            success = responseError?.success.toBoolean(),
                            code = ExportVideoError.findByValue(responseError?.code)
                        )
                }
            }
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException and UnknownHostException both extend IOException, so these
            // clauses must stay ahead of the IOException one. Placed below it, they would be
            // reported as a generic RequestError.
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: UnknownHostException) {
            // Raised when the server name cannot be resolved, for example with no network. It gets
            // its own error type so the handler can tell it apart from a timeout.
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: IOException) {
            // Any other I/O failure ends here. Exceptions that are not IOException are not caught
            // and reach the caller.
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Same sorting as exportVideo, for reading one export by recordId. A 2xx body gives success =
     * true, and a non-401 error still yields an ExportedVideo with the parsed flag and code.
     */
    override suspend fun getExportedVideo(recordId: String, token: String): ExportedVideo? {
        return try {
            val response = cameraApi.getExportedVideo(recordId, toBearerToken(token))
            if (response.isSuccessful) {
                response.body()?.let { commonResult ->
                    commonResult.result.toExportVideo().copy(success = true)
                } ?: kotlin.run {
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
                null
            } else {
                // As in exportVideo, the error body is read once and reused for the report and the
                // parse.
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, CommonResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                // Reported before the partial ExportedVideo is built from a possibly null parsed
                // result.
                ApiExceptionHandler.handle(error)
                (responseError?.result as ExportedVideoDto?).let { it ->
                    it.toExportVideo()
                        .copy(
                            success = responseError?.success.toBoolean(),
                            code = ExportVideoError.findByValue(responseError?.code)
                        )
                }
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Fetches tariff details with no token. Every failure returns null, so a caller cannot tell an
     * unknown tariff from a network error.
     */
    override suspend fun getTariffDescription(tariffId: String): CameraTariff? {
        return try {
            val response = cameraApi.getTariffDescription(tariffId)
            if (response.isSuccessful) {
                val commonResult = response.body()
                if (commonResult != null) {
                    // Only a null body counts as an error here. The result field goes straight to
                    // toCameraTariff.
                    commonResult.result.toCameraTariff()
                } else {
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
                null
            } else {
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, CommonResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                // The server's text reaches only the report. For a tariff, the return value on any
                // HTTP error is plain null.
                ApiExceptionHandler.handle(error)
                null
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Reads a stored flag rather than calling the API, through getResult inherited from
     * BaseRepositoryImpl.
     */
    override suspend fun getThemeFromDataStore(): Boolean {
        // Preferences key named THEME. Renaming it would stop reading a value already stored under
        // the old name.
        val key = booleanPreferencesKey("THEME")
        // orFalse turns the nullable read into the non-null Boolean this method returns.
        return getResult(key).orFalse()
    }

    /**
     * Rebuilds the cache from a list of ids and publishes it once at the end.
     */
    override suspend fun getCamerasInfo(idCameraList: List<Int>) {
        // Cleared first, so a repeated call replaces the cache instead of appending to it.
        // Observers holding the previously posted value see it emptied as well, since it is the
        // same list.
        cameraInfoList.clear()
        // Requests run one after another in idCameraList order. A camera whose fetch fails is
        // skipped, so for ids [3, 7, 9] with 7 failing, the list holds two entries. A repeated id
        // is fetched and added twice.
        idCameraList.forEach {
            val cameraInfo = getCameraInfo(it)
            cameraInfo?.let {
                cameraInfoList.add(it)
            }
        }
        // A single post after all fetches. An empty id list posts an empty list.
        _camerasInfoList.postValue(cameraInfoList)
    }

    /**
     * Looks up the camera named by the push action's cameraPk and publishes both together.
     */
    override suspend fun getCameraForPush(camera: CameraPushAction) {
        val cameraInfo = getCameraInfo(camera.cameraPk)
        // A failed lookup posts nothing, so cameraForPush keeps whatever value it had before.
        cameraInfo?.let {
            _cameraForPush.postValue(CameraFromPush(camera, it))
        }
    }

    /**
     * Empties the cache without posting, so camerasInfoList is not notified even though the list
     * it last received is now empty.
     */
    override fun clearCamerasList() {
        cameraInfoList.clear()
    }

    /**
     * Posts null so a handled push is not delivered again. Observers of cameraForPush must skip
     * null.
     */
    override fun clearCameraForPush() {
        _cameraForPush.postValue(null)
    }

    /**
     * Refetches one camera and copies only its name into the cached entry. Every other cached
     * field stays as it was.
     */
    override suspend fun updateCamerasInfo(id: Int) {
        val cameraInfo = getCameraInfo(id)
        // The index is -1 when the id is not cached. Nothing is replaced in that case, but the
        // list is still posted.
        val idx = cameraInfoList.indexOfFirst { it.id == id }
        // This needs both a successful fetch and a cached index. For example, id 7 at index 1
        // renamed to Hall replaces only element 1, through copy(name = Hall).
        cameraInfo?.takeIf { idx >= 0 }?.let {
            cameraInfoList[idx] = cameraInfoList[idx].copy(name = it.name)
        }
        // Posted even when nothing changed, so observers can get an identical update.
        _camerasInfoList.postValue(cameraInfoList)
    }

    /**
     * The fetch behind getCamerasInfo, getCameraForPush and updateCamerasInfo. It switches to
     * Dispatchers.IO itself, and it returns null both for every failure and for a 200 body whose
     * result is null.
     */
    override suspend fun getCameraInfo(id: Int): CameraInfo? = withContext(Dispatchers.IO) {
        try {
            val idCameraDto = IdCameraDtoRequest(id)
            val response = cameraApi.getCameraInfo(idCameraDto)
            if (response.isSuccessful) {
                // HttpCode 200
                val commonResult = response.body()
                if (commonResult != null) {
                    // A null result field yields null without a report, whereas a null body is
                    // reported.
                    commonResult.result?.toCameraInfo()
                } else {
                    // Code 200 response body == null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
                null
            } else {
                //  Еrrors from server, eg. 400, 404, 422 and others
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, CommonResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
                null
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Posts the position as given. Any checking is up to whoever observes selectedCameras.
     */
    override fun passSelectedCamera(position: Int) {
        _selectedCameras.postValue(position)
    }

    /**
     * Same sorting as getCameraInfo, but it sends CameraIdRequest and does not switch dispatcher
     * itself.
     */
    override suspend fun getCameraPlayer(cameraId: Int): CameraPlayer? {
        return try {
            val idCameraDto = CameraIdRequest(cameraId)
            val response = cameraApi.getCameraPlayer(idCameraDto)
            if (response.isSuccessful) {
                // HttpCode 200
                val commonResult = response.body()
                if (commonResult != null) {
                    // A null result gives null without a report, as in getCameraInfo.
                    commonResult.result?.toCameraPlayer()
                } else {
                    // Code 200 response body == null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
                null
            } else {
                //  Еrrors from server, eg. 400, 404, 422 and others
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, CommonResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
                null
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Delegates straight to the SDK wrapper. Nothing here records whether it has already run.
     */
    override suspend fun initZentarixSdk() {
        zentarixSdk.initZentarixNetworkSdk()
    }

    /**
     * Relay only: whoever calls this sets what playerState observers receive next.
     */
    override fun passPlayerState(statePlayer: StatePlayer) {
        _playerState.postValue(statePlayer)
    }

    /**
     * Relay only. The camera info is posted as passed and is not looked up again.
     */
    override fun passCameraForSetting(cameraInfo: CameraInfo) {
        _cameraForSetting.postValue(cameraInfo)
    }

    /**
     * Always ends with exactly one post: the mapped events with their header flags set, or null
     * when the body, the result or the request failed.
     */
    override suspend fun getNotifications(cameraId: Int) {
        // Starts as null, so every failure path falls through to posting null.
        var eventsList: List<CameraEvent>? = null
        try {
            val idCameraDto = CameraIdRequest(cameraId)
            val response = cameraApi.getCameraEvents(idCameraDto)
            if (response.isSuccessful) {
                // HttpCode 200
                val commonResult = response.body()
                if (commonResult != null) {
                    // A null result field leaves eventsList null and reports nothing.
                    commonResult.result?.let { eventsDto ->
                        eventsList = eventsDto.map { it.toCameraEvent() }
                        // needAddHeader sets isNeedHeader on the same event objects and hands back
                        // the list it was given.
                        eventsList = needAddHeader(eventsList!!)
                    }
                } else {
                    // Code 200 response body == null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
            } else {
                //  Еrrors from server, eg. 400, 404, 422 and others
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, CommonResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
        }
        // Reached on every path, including after a caught exception, so the screen always gets a
        // reply.
        _notifications.postValue(eventsList)
    }

    /**
     * Deletes one event of a camera and reports the outcome through stateRemoveEvent, not by
     * return value.
     */
    override suspend fun removeNotification(cameraId: Int, notificationId: Int) {
        // null means no usable 2xx body. Any text, including an empty string, means the server
        // answered.
        var stateRequest: String? = null
        try {
            val removeCameraEvent = RemoveCameraEvent(cameraId, notificationId)
            val response = cameraApi.removeCameraEvent(removeCameraEvent)
            // On a 2xx with a body, the server's success text is kept, and a missing field becomes
            // an empty string so it stays distinct from null.
            if (response.isSuccessful) {
                // HttpCode 200
                response.body()?.let { commonResult ->
                    stateRequest = commonResult.success ?: ""
                } ?: kotlin.run {
                    // Code 200 response body == null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
            } else {
                //  Еrrors from server, eg. 400, 404, 422 and others
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    // Error bodies of this call are parsed as SuccessDto rather than
                    // CommonResultDto.
                    Gson().fromJson(errorBody, SuccessDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
        }
        // Posted once whatever the outcome. For example, a timeout posts null, and a 200 body with
        // no success field posts an empty string.
        _stateRemoveEvent.postValue(stateRequest)
    }

    /**
     * Returns the same three-way value as removeNotification: the success text, an empty string,
     * or null on failure. It leaves cameraInfoList unchanged, since updateCamerasInfo is the
     * method that copies a new name into it.
     */
    override suspend fun renameCamera(cameraId: Int, name: String): String? {
        return try {
            val cameraName = RenameCameraRequest(cameraId, name)
            val response = cameraApi.renameCamera(cameraName)
            // A 2xx with a body returns the success field, or an empty string when that field is
            // missing.
            if (response.isSuccessful) {
                // HttpCode 200
                response.body()?.let { commonResult ->
                    commonResult.success ?: ""
                } ?: kotlin.run {
                    // Code 200 response body == null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
                null
            } else {
                //  Еrrors from server, eg. 400, 404, 422 and others
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, SuccessDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
                null
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Returns the Wi-Fi networks the camera reports, or null after any failure. A 200 with an
     * empty result gives an empty list, not null.
     */
    override suspend fun getCameraWiFi(cameraId: Int): List<WiFi>? {
        var wiFiList: List<WiFi>? = null
        try {
            val idCameraDto = CameraIdRequest(cameraId)
            val response = cameraApi.getCameraWiFi(idCameraDto)
            if (response.isSuccessful) {
                // HttpCode 200
                val commonResult = response.body()
                if (commonResult != null) {
                    // A null result field leaves wiFiList null, so the caller cannot tell it from
                    // a failed call.
                    commonResult.result?.let { wiFiDto ->
                        wiFiList = wiFiDto.map { it.toWiFi() }
                    }
                } else {
                    // Code 200 response body == null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
            } else {
                //  Еrrors from server, eg. 400, 404, 422 and others
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    // For this call the error body is parsed as WiFiResultDto.
                    Gson().fromJson(errorBody, WiFiResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
        }
        return wiFiList
    }

    /**
     * Sends the new Wi-Fi settings, returns the success text, and may also signal the Wi-Fi screen
     * to close.
     */
    override suspend fun changeCameraWiFi(body: ChangeCameraWiFiRequest): String? {
        // Stays null on every failure, which also keeps the close signal from firing.
        var stateRequest: String? = null
        try {
            val response = cameraApi.changeCameraWiFi(body)
            if (response.isSuccessful) {
                // HttpCode 200
                response.body()?.let { commonResult ->
                    stateRequest = commonResult.success ?: ""
                } ?: kotlin.run {
                    // Code 200 response body == null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
            } else {
                //  Еrrors from server, eg. 400, 404, 422 and others
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, SuccessDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
        }
        // toBoolean is true only for the text true in any letter case. So true or TRUE posts the
        // close signal, while false, an empty string or null posts nothing.
        if (stateRequest.toBoolean()) {
            _closeWiFiFragment.postValue(true)
        }
        // Returned whether or not the close signal was posted, so the caller can still act on the
        // raw text.
        return stateRequest
    }

    /**
     * Same three-way result as renameCamera: the success text, an empty string when the field is
     * missing, or null on failure.
     */
    override suspend fun changeCameraMode(body: CameraModeRequest): String? {
        return try {
            val response = cameraApi.changeCameraMode(body)
            if (response.isSuccessful) {
                // HttpCode 200
                response.body()?.let { commonResult ->
                    commonResult.success ?: ""
                } ?: kotlin.run {
                    // Code 200 response body == null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
                null
            } else {
                //  Еrrors from server, eg. 400, 404, 422 and others
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, SuccessDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
                null
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Returns the body's result field rather than its success field, as an empty string when it is
     * missing, and null on failure.
     */
    override suspend fun enablePushNotification(body: EnablePushNotificationRequest): String? {
        return try {
            val response = cameraApi.enablePushNotification(body)
            if (response.isSuccessful) {
                // HttpCode 200
                response.body()?.let { commonResult ->
                    commonResult.result ?: ""
                } ?: kotlin.run {
                    // Code 200 response body == null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
                null
            } else {
                //  Еrrors from server, eg. 400, 404, 422 and others
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    // Error bodies here are parsed as ResultDto.
                    Gson().fromJson(errorBody, ResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
                null
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Fetches a snapshot and posts it to getSnapshot instead of returning it. The post happens
     * exactly once, even after an exception.
     */
    override suspend fun getCameraSnapshotAndUpdateLiveData(body: CameraSnapshotRequest) {
        var snapshot: Snapshot? = null
        try {
            val response = cameraApi.getCameraSnapshot(body)
            // Both Snapshot fields fall back to empty strings, so a body with missing fields still
            // gives a Snapshot. Only a null body, a failed call or an exception leaves snapshot
            // null.
            if (response.isSuccessful) {
                // HttpCode 200
                snapshot = response.body()?.let { commonResult ->
                    Snapshot(commonResult.result ?: "", commonResult.success ?: "")
                } ?: kotlin.run {
                    // HttpCode 200, but body null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
            } else {
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, CommonResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
        }
        // null reaches observers on every failure path.
        _getSnapshot.postValue(snapshot)
    }

    /**
     * Same request and handling as getCameraSnapshotAndUpdateLiveData, but the Snapshot is
     * returned instead of posted, so getSnapshot observers are not notified.
     */
    override suspend fun getCameraSnapshot(body: CameraSnapshotRequest): Snapshot? {
        var snapshot: Snapshot? = null
        try {
            val response = cameraApi.getCameraSnapshot(body)
            if (response.isSuccessful) {
                // HttpCode 200
                snapshot = response.body()?.let { commonResult ->
                    Snapshot(commonResult.result ?: "", commonResult.success ?: "")
                } ?: kotlin.run {
                    // HttpCode 200, but body null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
            } else {
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, CommonResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
        }
        return snapshot
    }

    /**
     * Writes raw snapshot bytes to app-internal storage on Dispatchers.IO. An I/O error is not
     * caught here and reaches the caller.
     */
    override suspend fun saveSnapshotImage(snapshotData: ByteArray) {
        withContext(Dispatchers.IO) {
            // The directory comes from FileUtils and the name is the fixed SNAPSHOT_FILE_NAME, so
            // every call targets the same file.
            val file = File(FileUtils.getInternalImagesDir(context), SNAPSHOT_FILE_NAME)
            // writeBytes replaces any existing content, so the file always holds only the latest
            // snapshot.
            file.writeBytes(snapshotData)
            file
        }
    }

    /**
     * Stores the bitmap as a new JPEG in the shared image collection through MediaStore, so no
     * file path is needed.
     */
    override suspend fun saveSnapshotToGallery(bitmap: Bitmap) {
        withContext(Dispatchers.IO) {
            val contentResolver = context.contentResolver
            // From Android Q onward, the collection is addressed by the primary external volume
            // name. Earlier versions use the fixed external content URI.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            val contentValues = ContentValues().apply {
                // The name is the current time in milliseconds plus .jpg, so calls made in
                // different milliseconds produce separate entries.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
            }
            // runCatching swallows every failure, so the caller is not told whether the image was
            // saved. A null from insert or openOutputStream skips the write.
            runCatching {
                // The row is inserted first, and its URI is then opened for writing. use closes
                // the stream after JPEG compression at quality 95.
                contentResolver.insert(uri, contentValues)
                    ?.let { contentResolver.openOutputStream(it) }
                    ?.use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)
                    }
            }
        }
    }

    /**
     * Lets SDK-side failures reach the same handler as the network errors in this class.
     */
    override fun zentarixError(errorState: ErrorState.OtherError) {
        ApiExceptionHandler.handle(errorState)
    }

    /**
     * Returns the archive result as an IntArray exactly as received, or null on any failure. A 200
     * whose result is null also gives null.
     */
    override suspend fun getCameraArchive(body: CameraArchiveRequest): IntArray? {
        return try {
            val response = cameraApi.getCameraArchive(body)
            if (response.isSuccessful) {
                // HttpCode 200
                val commonResult = response.body()
                if (commonResult != null) {
                    // The array is passed on without mapping or copying.
                    commonResult.result
                } else {
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
                null
            } else {
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, CommonResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
                null
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Fetches archive entries for one day and always posts them together with selectedDay, whether
     * or not the request succeeded.
     */
    override suspend fun getArchiveSelectedDay(
        body: ArchiveSelectedDayRequest,
        selectedDay: Long
    ) {
        // Stays null on failure, and the day is still posted next to it.
        var archiveSelectedDayList: List<ArchiveSelectedDay>? = null
        try {
            val response = cameraApi.getArchiveSelectedDay(body)
            if (response.isSuccessful) {
                // HttpCode 200
                val commonResult = response.body()
                if (commonResult != null) {
                    // Each entry is mapped with toArchiveCurrentDay. A null result leaves the list
                    // null without a report.
                    archiveSelectedDayList = commonResult.result?.map { it.toArchiveCurrentDay() }
                } else {
                    // HttpCode 200, but body null
                    val error =
                        ErrorState.ResponseBodyError(response.code(), response.body().toString())
                    ApiExceptionHandler.handle(error)
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // Code 401 Unauthorized
                val error =
                    ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString())
                ApiExceptionHandler.handle(error)
            } else {
                val errorBody = response.errorBody()?.string().toString()
                val error =
                    ErrorState.UnsuccessfulCallError(response.code(), errorBody)
                val responseError = try {
                    Gson().fromJson(errorBody, CommonResultDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(error)
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(e.message.toString())
            ApiExceptionHandler.handle(error)
        } catch (e: IOException) {
            val error = ErrorState.RequestError(e.message.toString())
            ApiExceptionHandler.handle(error)
        }
        // selectedDay is passed through untouched. It does not have to match anything in the
        // request body.
        _archiveSelectedDay.postValue(PairArchiveSelectedDay(archiveSelectedDayList, selectedDay))
    }

    // Marks each event that starts a new day so a date header is shown above it
    private fun needAddHeader(list: List<CameraEvent>): List<CameraEvent> {
        // Starts empty, so the first event gets a header only when its formatted day is not empty.
        // An event with a null date formats to an empty string and gets no header when it comes
        // first.
        var today = ""
        // Walks the list once, in order, without sorting. Headers are therefore right only if
        // events of the same day are next to each other, and interleaved days repeat headers.
        list.forEach {
            // Only the day, month and year are compared, so events on the same date but at
            // different times share one header.
            val currentDay = it.date?.formatString(DateFormat.DAY_FULL_MONTH_YEAR).orEmpty()
            // For days A, A, B, A in that order, the flags come out true, false, true, true.
            it.isNeedHeader = currentDay != today
            // Tracks the day of the previous event, so each event is compared only with the one
            // before it.
            if (currentDay != today) today = currentDay
        }
        // The same list is returned, with isNeedHeader set on its own elements.
        return list
    }
}
