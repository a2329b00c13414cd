/*
 * Holds one camera's identity, facility, connection, tariff and Wi-Fi data, and computes
 * statusCamera and cameraNetworkType once when the object is built. equals, hashCode and toString
 * are written out so the preview ByteArray is compared, hashed and printed by content rather than
 * by reference. A String extension turns a base64 JPEG data URI into raw bytes, and snapshotBitmap
 * decodes previewImageData into a Bitmap, turned 180 degrees when rotated is set.
 */
package com.jalbemex.office.domain.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import java.util.Arrays

/**
 * данные камеры и их преобразование
 */
data class CameraInfo(

    //идентификатор камеры
    val id: Int,

    //название камеры
    val name: String,

    //модель камеры
    val model: String,

    // данные изображения превью
    val previewImageData: ByteArray?,

    //id объекта
    val facilityId: Int,

    //название объекта
    val facilityName: String,

    //уникальный номер объекта
    val facilityUniqueNumber: String,

    // флаг указывает подключена ли камера
    val connected: Boolean,

    // флаг указывает находится ли камера в сети
    val online: Boolean,

    // тип сетевого подключения камеры
    val networkType: CameraNetworkType,

    // включены ли push-уведомления камеры
    val pushEnabled: Boolean,

    // повёрнута ли камера
    val rotated: Boolean,

    // режим работы камеры
    val mode: CameraMode,

    // уникальный идентификатор тарифа
    val tariffId: Int,

    // название тарифа
    val tariffName: String,

    // сведения о беспроводном подключении
    val wifi: WiFi?,

    ) {
    // определяем состояние камеры
    val statusCamera: CameraStatus = CameraStatus.getStatus(connected, online, mode)

    // определяем тип сетевого подключения камеры
    val cameraNetworkType: CameraNetworkType = CameraNetworkType.getType(networkType.type)

    /**
     * Compares every constructor field; previewImageData goes through Arrays.equals so two
     * separately decoded but identical images still match. The derived statusCamera and
     * cameraNetworkType are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CameraInfo) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (model != other.model) return false
        // Two null previews count as equal; a null and a non-null preview do not.
        if (!Arrays.equals(previewImageData, other.previewImageData)) return false
        if (facilityId != other.facilityId) return false
        if (facilityName != other.facilityName) return false
        if (facilityUniqueNumber != other.facilityUniqueNumber) return false
        if (connected != other.connected) return false
        if (online != other.online) return false
        if (networkType != other.networkType) return false
        if (pushEnabled != other.pushEnabled) return false
        if (rotated != other.rotated) return false
        if (mode != other.mode) return false
        if (tariffId != other.tariffId) return false
        if (tariffName != other.tariffName) return false
        if (wifi != other.wifi) return false

        return true
    }

    /**
     * Mixes the same fields as equals with the usual 31 multiplier, so equal objects give equal
     * hashes; the array uses contentHashCode, a null array or wifi adds 0, and booleans add 1 or
     * 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + (previewImageData?.contentHashCode() ?: 0)
        result = 31 * result + facilityId.hashCode()
        result = 31 * result + facilityName.hashCode()
        result = 31 * result + facilityUniqueNumber.hashCode()
        result = 31 * result + (if (connected) 1 else 0)
        result = 31 * result + (if (online) 1 else 0)
        result = 31 * result + networkType.hashCode()
        result = 31 * result + (if (pushEnabled) 1 else 0)
        result = 31 * result + (if (rotated) 1 else 0)
        result = 31 * result + mode.hashCode()
        result = 31 * result + tariffId.hashCode()
        result = 31 * result + tariffName.hashCode()
        result = 31 * result + (wifi?.hashCode() ?: 0)
        return result
    }
    /**
     * Prints the preview byte by byte, so a large image makes a very long string; a missing
     * preview prints as null.
     */
    override fun toString(): String =
            "CameraInfo(id=$id, name=$name, model=$model, previewImageData=${Arrays.toString(previewImageData)}, " +
                    "facilityId=$facilityId, facilityName=$facilityName, facilityUniqueNumber=$facilityUniqueNumber, " +
                    "connected=$connected, online=$online, networkType=$networkType, pushEnabled=$pushEnabled, " +
                    "rotated=$rotated, mode=$mode, tariffId=$tariffId, tariffName=$tariffName, wifi=$wifi)"
}

private const val IMAGE_HEADER = "data:image/jpeg;base64,"

/**
 * Returns bytes only for a non-null string that starts with IMAGE_HEADER; null or any other prefix
 * gives null. For example "data:image/jpeg;base64,QUJD" yields the three bytes 65, 66, 67.
 * Malformed base64 after the prefix makes Base64.decode throw IllegalArgumentException.
 */
fun String?.getSnapshotImage(): ByteArray? {
    return if (this != null && this.startsWith(IMAGE_HEADER)) {
        Base64.decode(substring(IMAGE_HEADER.length), Base64.DEFAULT)
    } else {
        null
    }
}

/**
 * Null when there is no preview or when BitmapFactory cannot decode the bytes.
 */
val CameraInfo.snapshotBitmap: Bitmap?
    get() = previewImageData?.let { data ->
        var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        // Only a decoded bitmap is rotated; a 180 degree turn keeps width and height, so the new
        // bitmap has the same size.
        if (rotated && bitmap != null) {
            val matrix = Matrix()
            matrix.postRotate(180f)
            bitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return@let bitmap
    }
