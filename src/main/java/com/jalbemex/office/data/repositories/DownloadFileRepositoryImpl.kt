package com.jalbemex.office.data.repositories

import com.jalbemex.office.data.api.DownloadFileApi
import com.jalbemex.office.domain.repositories.DownloadFileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Fetches a file by its full URL through the app's client, so the session token goes along. Any
 * failure is reported to ApiExceptionHandler and gives null.
 */
class DownloadFileRepositoryImpl(
    private val downloadFileApi: DownloadFileApi
) : BaseRepositoryImpl(), DownloadFileRepository {

    override suspend fun downloadFile(url: String): ResponseBody? = withContext(Dispatchers.IO) {
        call({ downloadFileApi.downloadFile(url) }, { it })
    }
}
