/*
 * Downloads a URL and hands back the raw okhttp3 ResponseBody, or null.
 */
package com.jalbemex.office.domain.repositories

import okhttp3.ResponseBody

interface DownloadFileRepository {
    suspend fun downloadFile(url: String): ResponseBody?
}
