/*
 * Downloads the file at one fixed url through the repository, then hands it to a caller as a
 * buffered stream or writes it into a given file, setting the loading state on before and off
 * after. downloadPdf records the response's media type, which downloadFileToDownloads passes to
 * the downloader as the mime, so the mime is null unless downloadPdf ran first.
 */
package com.jalbemex.office.ui.fragments.support.document.info

import com.jalbemex.office.domain.repositories.DownloadFileRepository
import com.jalbemex.office.domain.repositories.SessionRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.utils.Downloader
import com.jalbemex.office.utils.FileUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Job
import okhttp3.MediaType

class DocumentInfoViewModel(
    private val repository: DownloadFileRepository,
    private val downloader: Downloader,
    private val url: String,
    private val sessionRepository: SessionRepository
): BaseViewModel() {
    /**
     * Only downloadPdf sets this, and it stays null when the response is null.
     */
    var fileContentType: MediaType? = null
        private set
    fun downloadPdf(onDownload: (InputStream) -> Unit): Job = launch {
        stateLoading(true)
        val downloadPdf = repository.downloadFile(url)
        fileContentType = downloadPdf?.contentType()
        // A missing body or a failing callback is swallowed here
        runCatching {
            onDownload(BufferedInputStream(downloadPdf!!.byteStream()))
        }
        stateLoading(false)
    }

    fun downloadFileToTemp(
        file: File,
        onDownload: (File?) -> Unit
    ): Job = launch {
        stateLoading(true)
        val downloadPdf = repository.downloadFile(url)
        val result = runCatching {
            onDownload(FileUtils.setOutputStream(file, downloadPdf))
        }
        // Any failure, whether in writing the file or in the callback itself, reports null to the
        // same callback.
        if (result.exceptionOrNull() != null) {
            onDownload(null)
        }
        stateLoading(false)
    }

    fun downloadFileToDownloads(): Job = launch{
        val mime = fileContentType?.toString()
        // With no stored token, nothing is downloaded.
        val token = sessionRepository.getToken() ?: return@launch
        downloader.downloadFile(url, mime, "Token $token")
    }
}
