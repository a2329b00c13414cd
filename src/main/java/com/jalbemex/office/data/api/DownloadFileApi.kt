/*
 * Fetches any URL, relative or absolute, and returns the raw, unparsed body.
 */
package com.jalbemex.office.data.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface DownloadFileApi {

    @GET
    suspend fun downloadFile(
        @Url url: String
    ): Response<ResponseBody>
}
