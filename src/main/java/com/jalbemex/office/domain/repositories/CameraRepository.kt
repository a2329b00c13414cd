/*
 * Defines the camera feature's data operations: settings, cameras opened from push, live player,
 * archive, snapshots, Wi-Fi, event notifications, video export and the Zentarix SDK. Suspend calls
 * work in one of two ways. Some return a nullable result that callers must null-check. Others
 * return Unit and expose their outcome only through a LiveData property, such as getNotifications
 * with notifications or getArchiveSelectedDay with archiveSelectedDay. Non-suspend pass and clear
 * methods write observable state directly, so a reader of that LiveData needs the matching pass
 * call to have run first.
 */
package com.jalbemex.office.domain.repositories

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.jalbemex.office.data.dto.request.ArchiveSelectedDayRequest
import com.jalbemex.office.data.dto.request.CameraArchiveRequest
import com.jalbemex.office.data.dto.request.CameraModeRequest
import com.jalbemex.office.data.dto.request.CameraSnapshotRequest
import com.jalbemex.office.data.dto.request.ChangeCameraWiFiRequest
import com.jalbemex.office.data.dto.request.EnablePushNotificationRequest
import com.jalbemex.office.data.repositories.StatePlayer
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
import com.jalbemex.office.utils.ZentarixSdk
import com.jalbemex.office.utils.errors.ErrorState

interface CameraRepository {
    val cameraForSetting: LiveData<CameraInfo>
    /**
     * This is the only write path in this interface for cameraForSetting, which is exposed
     * read-only.
     */
    fun passCameraForSetting(cameraInfo: CameraInfo)
    val cameraForPush: LiveData<CameraFromPush>

    suspend fun getCameraInfo(id: Int): CameraInfo?

    suspend fun getCameraForPush(camera: CameraPushAction)

    /**
     * Non-suspend reset for cameraForPush, the value that getCameraForPush produces without
     * returning it.
     */
    fun clearCameraForPush()

    suspend fun getCameraPlayer(cameraId: Int): CameraPlayer?

    suspend fun getCameraArchive(body: CameraArchiveRequest): IntArray?

    suspend fun getArchiveSelectedDay(body: ArchiveSelectedDayRequest, selectedDay: Long)

    /**
     * The value type is nullable, so observers must handle null as well as a loaded day.
     */
    val archiveSelectedDay: LiveData<PairArchiveSelectedDay?>

    suspend fun getNotifications(cameraId: Int)

    fun clearCamerasList()

    /**
     * This is a LiveData property despite its get prefix. getCameraSnapshotAndUpdateLiveData is
     * the call in this interface that returns Unit for the same request type.
     */
    val getSnapshot: LiveData<Snapshot?>

    val notifications: LiveData<List<CameraEvent>>

    suspend fun getCamerasInfo(idCameraList: List<Int>)

    val selectedCameras: LiveData<Int>
    /**
     * Takes an Int position rather than a camera id, so it must match the order of the list the
     * selection refers to.
     */
    fun passSelectedCamera(position: Int)

    val camerasInfoList: LiveData<List<CameraInfo>>

    val playerState: LiveData<StatePlayer>
    /**
     * This is the sole setter for playerState, which exposes the StatePlayer type from the data
     * layer.
     */
    fun passPlayerState(statePlayer: StatePlayer)

    suspend fun updateCamerasInfo(id: Int)

    suspend fun changeCameraWiFi(body: ChangeCameraWiFiRequest): String?

    suspend fun getCameraWiFi(cameraId: Int): List<WiFi>?

    suspend fun renameCamera(cameraId: Int, name: String): String?

    suspend fun removeNotification(cameraId: Int, notificationId: Int)

    /**
     * One overload takes a decoded Bitmap and the other takes raw snapshot bytes, so callers
     * choose based on which form they hold.
     */
    suspend fun saveSnapshotToGallery(bitmap: Bitmap)

    suspend fun saveSnapshotImage(snapshotData: ByteArray)

    val closeWiFiFragment: LiveData<Boolean?>

    suspend fun getExportedVideo(recordId: String, token: String): ExportedVideo?

    suspend fun exportVideo(startTime: Long, endTime: Long, cameraId: String, token: String): ExportedVideo?

    suspend fun changeCameraMode(body: CameraModeRequest): String?

    suspend fun enablePushNotification(body: EnablePushNotificationRequest): String?

    suspend fun getTariffDescription(tariffId: String): CameraTariff?

    suspend fun initZentarixSdk()

    suspend fun getThemeFromDataStore(): Boolean

    /**
     * Non-suspend and accepts only the OtherError case of ErrorState, so other error kinds cannot
     * be passed here.
     */
    fun zentarixError(errorState: ErrorState.OtherError)

    /**
     * Returns the snapshot to the caller, whereas the next method takes the same request body and
     * returns Unit.
     */
    suspend fun getCameraSnapshot(body: CameraSnapshotRequest): Snapshot?

    suspend fun getCameraSnapshotAndUpdateLiveData(body: CameraSnapshotRequest)

    /**
     * Exposed as a property, so callers reach the SDK through the repository instead of
     * constructing it.
     */
    val zentarixSdk: ZentarixSdk

    val stateRemoveEvent: LiveData<String>

    /**
     * Three ordered quality levels that this interface declares but does not use in any of its
     * signatures.
     */
    enum class SnapshotQuality {
        LOW, MEDIUM, HIGH
    }
}
