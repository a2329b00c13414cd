/*
 * Declares Retrofit endpoints for support: file upload and deletion, messages with or without an
 * object, message topics, documents, region contacts and FAQ. uploadFile takes a prebuilt okhttp3
 * RequestBody, so the caller sets its encoding and content type. deleteFile posts a form to a URL
 * given per call, adding a _method field that defaults to DELETE. getDocuments and getFaq carry
 * absolute URLs that bypass the base URL.
 */
package com.jalbemex.office.data.api

import com.jalbemex.office.data.dto.request.MessageRequest
import com.jalbemex.office.data.dto.response.DocumentDto
import com.jalbemex.office.data.dto.response.FaqDto
import com.jalbemex.office.data.dto.response.MainMetaDto
import com.jalbemex.office.data.dto.response.RegionDto
import com.jalbemex.office.data.dto.response.RegionsToConnectDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.dto.response.UnivUIDDto
import com.jalbemex.office.data.dto.response.UploadFileDto

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface SupportApi {

    /**
     * Загрузка файла
     */
    @POST("file-upload/")
    suspend fun uploadFile(@Body requestBody: RequestBody): Response<UploadFileDto>

    /**
     * Удаление файла
     */
    @FormUrlEncoded
    @POST
    suspend fun deleteFile(
        @Url url: String,
        @Field("qquuid") qquuid: String,
        @Field("_method") method: String = "DELETE"
    ): Response<UnivUIDDto>

    /**
     * Отправить сообщение
     */
    @POST("sm/{RID}")
    suspend fun sendMessage(
        @Path("RID") objectId: Int,
        @Body messageBody: MessageRequest
    ): Response<SuccessDto>

    /**
     * Sends the same MessageRequest body as sendMessage, but with no object id in the path.
     */
    @POST("sm-site/")
    suspend fun sendMessageWithoutObject(
        @Body messageBody: MessageRequest
    ): Response<SuccessDto>

    /**
     * Topics arrive as a JSON object decoded into a string-to-string map, so the keys are whatever
     * the server sends.
     */
    @GET("sm-titles/")
    suspend fun getTheme(): Response<Map<String, String>>

    /**
     * Получить информацию о документах
     */
    @GET("https://www.vendor.example/api/v1/document/?about_lk=true&api_key=API_KEY&format=json&limit=100&offset=0&username=API_USERNAME")
    suspend fun getDocuments(): Response<MainMetaDto<DocumentDto>>

    /**
     * Контакты района
     */
    @GET("region-contacts/")
    suspend fun getRegions(): Response<List<RegionDto>>

    /**
     * Returns connectable regions as a bare array, separate from the region contacts that
     * getRegions returns.
     */
    @GET("regions/")
    suspend fun getRegionsForConnect(): Response<List<RegionsToConnectDto>>
    /**
     * Вопросы и ответ по вопросам
     */
    @GET("https://www.vendor.example/api/v1/faq/?format=json&username=API_USERNAME&api_key=API_KEY&about_lk=true&limit=1000&offset=0")
    suspend fun getFaq(): Response<MainMetaDto<FaqDto>>

}
