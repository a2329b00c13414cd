package com.jalbemex.office.domain.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64

/**
 * Only JPEG data URLs with exactly this prefix are decoded; any other input gives null.
 */
private const val IMAGE_HEADER = "data:image/jpeg;base64,"

fun String?.getSnapshotImage(): ByteArray? {
    return if (this != null && this.startsWith(IMAGE_HEADER)) {
        // The rest of the string must be valid Base64, or decode throws IllegalArgumentException.
        Base64.decode(substring(IMAGE_HEADER.length), Base64.DEFAULT)
    } else {
        null
    }
}

fun CameraInfo.getSnapshotBitmap(): Bitmap? {
    return previewImageData?.let { data ->
        var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        // Rotated cameras deliver upside-down frames, so the bitmap is turned 180 degrees with
        // filtering.
        if (rotated) {
            val matrix = Matrix()
            matrix.postRotate(180f)
            bitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return@let bitmap
    }
}
