package com.jalbemex.office.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.webkit.URLUtil

/**
 * Hands a file to the system DownloadManager, which saves it into Downloads and shows its progress
 * as a notification.
 */
class Downloader(private val context: Context) {

    /**
     * [authHeader] is sent as the Authorization header; the file name comes from the url and the
     * mime type. Returns the DownloadManager id of the download.
     */
    fun downloadFile(url: String, mimeType: String?, authHeader: String): Long {
        val fileName = URLUtil.guessFileName(url, null, mimeType)
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)))
            .addRequestHeader("Authorization", authHeader)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }
}
