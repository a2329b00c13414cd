package com.jalbemex.office.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.pririnor.pririnor_sdk.AttachedFile

/**
 * Name, size and type of a picked file, as its content provider reports them.
 */
data class FileMetaData(
    val uri: Uri,
    val name: String,
    val size: Long,
    val mimeType: String,
)

private const val DEFAULT_MIME_TYPE = "application/octet-stream"

/**
 * A missing name falls back to the uri's last segment and a missing size to -1.
 */
fun Context.getFileMetaData(uri: Uri): FileMetaData {
    var name: String? = null
    var size = -1L
    contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (nameIndex >= 0) name = cursor.getString(nameIndex)
            if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
        }
    }
    return FileMetaData(
        uri = uri,
        name = name ?: uri.lastPathSegment.orEmpty(),
        size = size,
        mimeType = contentResolver.getType(uri) ?: DEFAULT_MIME_TYPE,
    )
}

/**
 * Reads the file's bytes for upload; the uri stays its path for showing it.
 */
fun FileMetaData.toC2DAttachment(context: Context): AttachedFile {
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
    return AttachedFile(
        filePath = uri.toString(),
        originalName = name,
        mimeType = mimeType,
        byteArray = bytes,
    )
}
