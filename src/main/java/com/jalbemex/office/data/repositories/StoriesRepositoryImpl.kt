/*
 * Loads the story list from StoriesApi, publishes it through LiveData, and reports to the server
 * when a story has been viewed. getStories maps each outcome to an ErrorState passed to
 * ApiExceptionHandler: a success with a null body, a 401, any other non-success status, a timeout,
 * an unknown host or another IOException. After any of these handled outcomes it posts a list,
 * which is empty on failure. updateViewDate uses the same error mapping but publishes nothing.
 */
package com.jalbemex.office.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.StoriesApi
import com.jalbemex.office.data.dto.response.toListStory
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.Story
import com.jalbemex.office.domain.repositories.StoriesRepository
import com.jalbemex.office.utils.errors.ErrorState.RequestError
import com.jalbemex.office.utils.errors.ErrorState.ResponseBodyError
import com.jalbemex.office.utils.errors.ErrorState.TimeOutCallError
import com.jalbemex.office.utils.errors.ErrorState.UnauthorizedError
import com.jalbemex.office.utils.errors.ErrorState.UnknownHostError
import com.jalbemex.office.utils.errors.ErrorState.UnsuccessfulCallError
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class StoriesRepositoryImpl(
    dataStore: DataStore,
    private val api: StoriesApi
) : BaseRepositoryImpl(), StoriesRepository {

    /**
     * Neither method in this class reads or writes this flag; it only holds state for callers.
     */
    override var isOpenNotViewedStories: Boolean = false

    /**
     * Only this class writes to the mutable backing field; callers see the read-only stories view.
     */
    private val _stories = MutableLiveData<List<Story>>()
    override val stories: LiveData<List<Story>> = _stories

    override suspend fun getStories() {
        // The try is an expression. Each branch yields either a list or null, so a single
        // postValue at the end covers every handled path.
        val stories = try {
            val response = api.getStories()
            if (response.isSuccessful) {
                // A successful status with no body is still reported as an error. Calling toString
                // on the null body gives the text "null" as the message.
                if (response.body() == null) {
                    ApiExceptionHandler.handle(
                        ResponseBodyError(code = response.code(), message = response.body().toString())
                    )
                    null
                } else {
                    // Boolean sorts false before true, so unviewed stories come first. The sort is
                    // stable, so [A viewed, B unviewed, C unviewed] becomes [B, C, A].
                    val stories = response.body()!!.toListStory().sortedBy { story ->
                        story.isViewed
                    }
                    stories
                }
            } else {
                if (response.code() == 401) {
                    // A missing error body turns into the text "null". OkHttp lets string() read
                    // the body only once.
                    val errorMessage = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        UnauthorizedError(code = response.code(), message = errorMessage)
                    )
                    null
                } else {
                    val errorMessage = response.errorBody()?.string().toString() // show error from server
                    try { // a body that is not valid JSON makes Gson throw
                        Gson().fromJson(errorMessage, List::class.java)
                    } catch (_: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        UnsuccessfulCallError(
                            code = response.code(),
                            message = errorMessage
                        )
                    )
                    null
                }
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(TimeOutCallError(e.message.toString()))
            null
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(UnknownHostError(e.message.toString()))
            null
        } catch (e: IOException) {
            ApiExceptionHandler.handle(RequestError(e.message.toString()))
            null
        }

        // postValue lets this run off the main thread. Posting an empty list on failure replaces
        // any previously shown stories.
        _stories.postValue(stories ?: emptyList())
    }

    /**
     * Marks one story as viewed on the server. It does not change the local stories list, so the
     * viewed-last ordering only changes after the next getStories call.
     */
    override suspend fun updateViewDate(id: Int) {
        try {
            val response = api.updateViewDate(
                id = id
            )
            if (response.isSuccessful) {
                if (response.body() == null) {
                    ApiExceptionHandler.handle(
                        ResponseBodyError(code = response.code(), message = response.body().toString())
                    )
                }
            } else {
                // A 401 is reported as UnauthorizedError, apart from the other failed statuses.
                if (response.code() == 401) {
                    val errorMessage = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        UnauthorizedError(code = response.code(), message = errorMessage)
                    )
                } else {
                    val errorMessage = response.errorBody()?.string().toString() // show error from server
                    try { // a body that is not valid JSON makes Gson throw
                        Gson().fromJson(errorMessage, Unit::class.java)
                    } catch (_: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        UnsuccessfulCallError(
                            code = response.code(),
                            message = errorMessage
                        )
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(TimeOutCallError(e.message.toString()))
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(UnknownHostError(e.message.toString()))
        } catch (e: IOException) {
            ApiExceptionHandler.handle(RequestError(e.message.toString()))
        }
    }
}
