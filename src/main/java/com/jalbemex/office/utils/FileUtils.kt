/*
 * Turns content and file URIs picked by the user into local files, checks them and gets them ready
 * for upload or sharing. getFileWithValidate drives the main path: getPath either reads a
 * filesystem path from a provider's _data column or copies the content into a "documents" cache
 * folder through saveFileInTheCache. The resulting file is then checked for existence, size and
 * extension before the callback runs. getFileBody and multipartBuilder wrap checked files as
 * OkHttp bodies. The "documents" subfolders of cacheDir and filesDir are shared by the copy
 * helpers and deleteFile, and other helpers create temp files, write bitmaps and share images
 * through a FileProvider.
 */
package com.jalbemex.office.utils

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns

import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.alert

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

object FileUtils {
    /**
     * File.extension is compared case-sensitively, so "scan.PDF" is rejected; getFileBody maps
     * exactly these extensions to MIME types.
     */
    private val availableExtensions = listOf(
        "doc",
        "docx",
        "xls",
        "xlsx",
        "pdf",
        "png",
        "jpeg",
        "jpg"
    )
    /**
     * Subfolder name used under both cacheDir (temporary copies) and filesDir (kept copies and
     * deletion).
     */
    private const val DOCUMENTS_DIR = "documents"
    /**
     * Compared against whole mebibytes after truncating division; see isFitsTheSize.
     */
    private const val MAX_FILE_SIZE_MB = 10

    /**
     * Checks run in a fixed order: existence, then size, then extension. The first check that
     * fails shows its own alert and ends the call, and getFile is invoked only when all three
     * pass.
     */
    fun getFileWithValidate(context: Context, uri: Uri, getFile: (File) -> Unit) = with(context) {
        // On Android Q and above, and for several provider authorities, getPath copies the whole
        // content into the cache before returning, so this line can block on IO.
        val file = File(getPath(this, uri) ?: "")
        if (!file.exists()) {
            alert(
                getString(R.string.support_message_error),
                getString(R.string.support_message_file_not_open)
            )
            return@with
        }

        val isFitsTheSize = isFitsTheSize(file)
        if (!isFitsTheSize) {
            alert(
                getString(R.string.support_message_error),
                getString(R.string.support_message_file_size)
            )
            return@with
        }

        val isValidExtensionFile = isValidExtensionFile(file)
        if (isValidExtensionFile) {
            getFile(file)
        }
        if (!isValidExtensionFile) {
            alert(
                getString(R.string.support_message_error),
                getString(R.string.support_message_available_extensions)
            )
        }
    }

    /**
     * Parts are added in argument order; OkHttp's build() throws when no part was added.
     */
    fun multipartBuilder(type: MediaType, vararg parts: MultipartBody.Part): MultipartBody {
        val builder = MultipartBody.Builder()
        builder.setType(type)
        for (part in parts) builder.addPart(part)
        return builder.build()
    }

    /**
     * The millisecond timestamp is the name prefix and a dot is prepended to suffix, so "pdf"
     * yields a name ending in ".pdf"; if externalCacheDir is null, File.createTempFile falls back
     * to the default temp directory.
     */
    fun createTempFile(context: Context, suffix: String): File = File.createTempFile(
        System.currentTimeMillis().toString(), ".$suffix",
        context.externalCacheDir
    )

    /**
     * The file lives in the internal cacheDir, so the provider authority must be configured to
     * expose that directory or getUriForFile throws.
     */
    fun createTempPictureUri(
        context: Context,
        provider: String = "com.jalbemex.office.provider",
        fileName: String = "picture_${System.currentTimeMillis()}",
        fileExtension: String = ".png"
    ): Uri {
        val pictureDirectory = context.cacheDir
        val tempFile = File.createTempFile(fileName, fileExtension, pictureDirectory)
        tempFile.createNewFile()
        return FileProvider.getUriForFile(context.applicationContext, provider, tempFile)
    }

    /**
     * "report.v2.pdf" gives "pdf"; a name without a dot is returned whole.
     */
    fun getFileSuffix(name: String): String {
        return name.substringAfterLast(".")
    }

    /**
     * The file is always truncated first, so a null body leaves it empty rather than unchanged.
     */
    fun setOutputStream(file: File, res: ResponseBody?): File {
        file.outputStream().use { fileOut ->
            res?.byteStream()?.use { inStream -> inStream.copyTo(fileOut) }
        }
        return file
    }

    /**
     * From Q upward every URI is copied; below Q the branch is chosen by document provider
     * authority, then by scheme, and anything unmatched yields null.
     */
    private fun getPath(context: Context, uri: Uri): String? {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                saveFileInTheCache(context, uri)
            }

            DocumentsContract.isDocumentUri(context, uri) -> {
                val id = DocumentsContract.getDocumentId(uri)
                when {
                    isExternalStorageDocument(uri) -> {
                        saveFileInTheCache(context, uri)
                    }

                    isDownloadsDocument(uri) -> {
                        getDownloadsDocument(uri, context, id)
                    }

                    isMediaDocument(uri) -> {
                        getMediaDocument(uri, context, id)
                    }

                    else -> {
                        null
                    }
                }
            }

            "content".equals(uri.scheme, ignoreCase = true) -> {
                getDataColumn(context, uri, null, null)
            }

            "file".equals(uri.scheme, ignoreCase = true) -> {
                uri.path
            }

            else -> {
                null
            }
        }
    }

    /**
     * "raw:" ids already carry a path. Otherwise the numeric id is tried against each downloads
     * table in turn, and the first non-null _data wins; query exceptions are logged and the next
     * prefix is tried. If no table gives a path, the content is copied into the cache.
     */
    private fun getDownloadsDocument(uri: Uri, context: Context, id: String?): String? {
        if (id != null) {
            if (id.startsWith("raw:")) {
                return id.replaceFirst("raw:".toRegex(), "")
            }

            val contentUriPrefixesToTry = arrayOf(
                "content://downloads/public_downloads",
                "content://downloads/my_downloads",
                "content://downloads/all_downloads"
            )

            for (contentUriPrefix in contentUriPrefixesToTry) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse(contentUriPrefix),
                    id.toLong()
                )
                try {
                    // The elvis continue moves to the next prefix when the row exists but has no
                    // path.
                    return getDataColumn(context, contentUri, null, null) ?: continue
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return saveFileInTheCache(context, uri)
    }

    /**
     * An id such as "image:1234" is split into a type and a row id; image, video and audio select
     * a MediaStore table that is queried by _id, and "document" copies the content instead. Any
     * other type leaves contentUri null, so getDataColumn returns null.
     */
    private fun getMediaDocument(uri: Uri, context: Context, id: String?): String? {
        var contentUri: Uri? = null
        val split = id?.split(":")
            ?.toTypedArray() ?: emptyArray()
        when (split[0]) {
            "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            "document" -> {
                if (id != null) {
                    return saveFileInTheCache(context, uri)
                }
            }
        }
        return getDataColumn(
            context, contentUri, "_id=?",
            arrayOf(split[1])
        )
    }

    /**
     * The copy is named after the provider's DISPLAY_NAME, made unique by generateFileName inside
     * cache/documents; the returned path is what getFileWithValidate then checks.
     */
    private fun saveFileInTheCache(context: Context, uri: Uri): String {
        val filename = getFileName(context, uri) ?: ""
        val file = generateFileName(filename, getDocumentCacheDir(context))
        val inputStream = context.contentResolver.openInputStream(uri)
        if (file != null) {
            FileOutputStream(file).use { outputStream ->
                inputStream.use { input -> input?.copyTo(outputStream) }
            }
        }
        return file?.path ?: ""
    }

    /**
     * Runs on the IO dispatcher and stores the copy in filesDir/documents as prefix plus display
     * name, e.g. "42_" and "a.pdf" give "42_a.pdf". An existing file with that name is returned
     * without recopying, so its old content is kept.
     */
    suspend fun saveFileInternalDocument(context: Context, uri: Uri, prefixName: String?): File {
        return withContext(Dispatchers.IO) {
            val filename = getFileName(context, uri) ?: ""
            val file = getInternalDocumentDir(context)
            val outputFile = File(file, prefixName.orEmpty() + filename)
            if (outputFile.exists()) {
                return@withContext outputFile
            }
            val inputStream = context.contentResolver.openInputStream(uri)
            outputFile.outputStream().use { outputStream ->
                inputStream.use { input -> input?.copyTo(outputStream) }
            }
            outputFile
        }
    }

    suspend fun deleteFile(context: Context, uri: Uri) {
        withContext(Dispatchers.IO) {
            runCatching {
                // The target is filesDir/documents/<last path segment of the URI>; File.delete
                // reports a missing file by returning false, and thrown errors are only logged.
                File(context.filesDir, "$DOCUMENTS_DIR/${uri.lastPathSegment?.let { Uri.parse(it) }}").delete()
            }
                .onFailure { it.printStackTrace() }
        }
    }

    /**
     * Reads the _data column from the first row only; returns null for a null uri, a null or empty
     * cursor, or any exception, and the finally block closes the cursor on every path.
     */
    private fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        if (uri == null) return null
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor == null || !cursor.moveToFirst()) return null
            val index = cursor.getColumnIndexOrThrow(column)
            return cursor.getString(index)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return ("com.android.externalstorage.documents" == uri.authority)
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return ("com.android.providers.downloads.documents" == uri.authority)
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return ("com.android.providers.media.documents" == uri.authority)
    }

    private fun getFileName(context: Context, uri: Uri): String? {
        // The MIME type only acts as a gate here: a provider that reports no type gives no name.
        val fileType = context.contentResolver.getType(uri) ?: return null

        val fileReturn: String
        val returnCursor =
            context.contentResolver.query(uri, null, null, null, null)
        if (returnCursor != null) {
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // A missing DISPLAY_NAME column or an empty cursor yields null, with the cursor closed
            // first.
            if (nameIndex < 0 || !returnCursor.moveToFirst()) {
                returnCursor.close()
                return null
            }
            fileReturn = toLocalFileName(returnCursor.getString(nameIndex))
            returnCursor.close()
        } else return null

        return fileReturn
    }

    /**
     * Keeps only the last path element, so "a/b/c.pdf" becomes "c.pdf", and "." or ".." become
     * empty so they cannot point outside the target folder.
     */
    private fun toLocalFileName(displayName: String): String {
        val name = File(displayName).name
        return if (name == "." || name == "..") "" else name
    }

    /**
     * mkdirs also creates missing parents; the result is not checked, so later file creation
     * reports any failure.
     */
    private fun getDocumentCacheDir(context: Context): File {
        val dir = File(context.cacheDir, DOCUMENTS_DIR)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    private fun getInternalDocumentDir(context: Context): File {
        val dir = File(context.filesDir, DOCUMENTS_DIR)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    // Appends "(n)" before the extension until the name is not taken, then creates the file
    private fun generateFileName(name: String?, directory: File): File? {
        if (name == null) return null
        var file = File(directory, name)
        if (file.exists()) {
            var fileName = name
            var extension = ""
            // index > 0 keeps a leading-dot name whole as the base, so ".hidden" becomes
            // ".hidden(1)", while "a.pdf" becomes "a(1).pdf", then "a(2).pdf".
            val index = fileName.lastIndexOf('.')
            if (index > 0) {
                fileName = name.substring(0, index)
                extension = name.substring(index)
            }
            var i = 0
            while (file.exists()) {
                i++
                file = File(directory, fileName + "(" + i + ")" + extension)
            }
        }
        try {
            // createNewFile returns false if the name was taken between the check and the
            // creation, and null is returned then.
            if (!file.createNewFile()) return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return file
    }

    /**
     * Returns a nullable RequestBody with the MIME type taken from FileType; the match is
     * case-sensitive, and any other extension gives null.
     */
    fun getFileBody(file: File) = when (file.extension) {
        "pdf" -> file.asRequestBody(FileType.TYPE_PDF.type.toMediaTypeOrNull())
        "jpg", "jpeg" -> file.asRequestBody(FileType.TYPE_JPG.type.toMediaTypeOrNull())
        "png" -> file.asRequestBody(FileType.TYPE_PNG.type.toMediaTypeOrNull())
        "doc" -> file.asRequestBody(FileType.TYPE_DOC.type.toMediaTypeOrNull())
        "docx" -> file.asRequestBody(FileType.TYPE_DOCX.type.toMediaTypeOrNull())
        "xls" -> file.asRequestBody(FileType.TYPE_XLS.type.toMediaTypeOrNull())
        "xlsx" -> file.asRequestBody(FileType.TYPE_XLSX.type.toMediaTypeOrNull())
        else -> null
    }

    private fun isValidExtensionFile(file: File): Boolean {
        return availableExtensions.contains(file.extension)
    }

    /**
     * Truncating division gives 10,485,759 bytes → 10239 KB → 9 MB, which passes, while 10,485,760
     * bytes → 10 MB fails, so only files under 10 MiB pass.
     */
    private fun isFitsTheSize(file: File): Boolean {
        val bytes = file.length()
        val kilobyte = bytes / 1024
        val megabyte = kilobyte / 1024
        return megabyte < MAX_FILE_SIZE_MB
    }

    @Suppress("EnumEntryName")
    enum class FileType(val type: String) {
        TYPE_PDF("application/pdf"),
        TYPE_DOC("application/msword"),
        TYPE_DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        TYPE_XLS("application/vnd.ms-excel"),
        TYPE_XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        TYPE_JPG("image/jpeg"),
        TYPE_PNG("image/png"),
    }

    /**
     * The file must sit in a directory the FileProvider authority exposes, or getUriForFile
     * throws; the intent is started directly without a chooser.
     */
    fun shareImage(file: File, context: Context) {
        val photoURI: Uri = FileProvider.getUriForFile(
            context, "com.jalbemex.office.provider", file
        )
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, photoURI.toString().toUri())
        context.startActivity(intent)
    }

    fun getInternalImagesDir(context: Context): File {
        val file = File(context.filesDir.path, "/images/")
        // mkdir creates only the last level, which is enough because filesDir itself exists; the
        // directory is returned even if mkdir failed.
        if (!file.isDirectory) file.mkdir()
        return file
    }

    /**
     * Always encodes JPEG at quality 100, whatever the file's extension; returns the receiver on
     * success and null after logging any exception.
     */
    fun File.writeBitmap(bitmap: Bitmap): File? {
        return try {
            val outStream: OutputStream = BufferedOutputStream(FileOutputStream(this))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
            outStream.close()
            this
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
