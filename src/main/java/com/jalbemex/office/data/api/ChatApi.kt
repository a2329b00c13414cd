/*
 * Retrofit calls that read messages and notifications, each as a paged list wrapped in
 * ListWrapperDto or as one item by integer id. The page number is passed straight through as a
 * query parameter.
 */
package com.jalbemex.office.data.api

import com.jalbemex.office.data.dto.response.CurrentMessageDto
import com.jalbemex.office.data.dto.response.ListWrapperDto
import com.jalbemex.office.data.dto.response.MessageDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApi {

    @GET("messages/")
    suspend fun getMessages(
        @Query("page") page: Int
    ): Response<ListWrapperDto<MessageDto>>

    @GET("messages/{id}/")
    suspend fun getMessage(
        @Path("id") id: Int
    ): Response<CurrentMessageDto>

    @GET("notifications/")
    suspend fun getNotifications(
        @Query("page") page: Int
    ): Response<ListWrapperDto<MessageDto>>

    @GET("notifications/{id}/")
    suspend fun getNotification(
        @Path("id") id: Int
    ): Response<CurrentMessageDto>
}
