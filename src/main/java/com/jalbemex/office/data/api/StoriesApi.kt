/*
 * Declares Retrofit calls that fetch the user's stories as a plain list and mark one as viewed by
 * its numeric id, discarding that reply's body.
 */
package com.jalbemex.office.data.api

import com.jalbemex.office.data.dto.response.StoryDto

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StoriesApi {
    @GET("spam/user-stories-list/")
    suspend fun getStories(): Response<List<StoryDto>>

    @POST("spam/user-story-update-viewdate/{id}")
    suspend fun updateViewDate(@Path("id") id: Int): Response<Unit>
}
