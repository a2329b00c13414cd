/*
 * Keeps paged lists of messages and notifications from ChatApi in LiveData and fetches single
 * items by id, with every request run on Dispatchers.IO. init loads page 1 of both lists at the
 * same time and posts a fresh Chat and Pages. The nextPage methods append a later page to the Chat
 * already held and update the next-page numbers in that same Pages object. Every request maps HTTP
 * failures and network IOExceptions to an ErrorState passed to ApiExceptionHandler.handle and goes
 * on with null or an empty list instead of throwing. The nextPage methods act only after a Chat
 * posted by init has been applied, and clear posts null to both holders.
 */
package com.jalbemex.office.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.ChatApi
import com.jalbemex.office.data.dto.response.CurrentMessageDto
import com.jalbemex.office.data.dto.response.ListWrapperDto
import com.jalbemex.office.data.dto.response.toCurrentMessage
import com.jalbemex.office.data.dto.response.toMain
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.Chat
import com.jalbemex.office.domain.model.CurrentMessage
import com.jalbemex.office.domain.model.Main
import com.jalbemex.office.domain.model.Message
import com.jalbemex.office.domain.model.Pages
import com.jalbemex.office.domain.repositories.ChatRepository
import com.jalbemex.office.utils.errors.ErrorState

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class ChatRepositoryImpl(
    dataStore: DataStore,
    private val api: ChatApi
) : BaseRepositoryImpl(), ChatRepository {
    /**
     * Written only inside this class; other code reads it through the read-only pages view below.
     * Null means nothing is loaded yet, or clear ran.
     */
    private val _pages = MutableLiveData<Pages>()
    override val pages: LiveData<Pages> = _pages

    /**
     * Holds the combined notifications and messages lists; the nextPage methods read its current
     * value and add to it.
     */
    private val _chat = MutableLiveData<Chat>()
    override val chat: LiveData<Chat> = _chat

    /**
     * Loads the first page of both lists and replaces chat and pages with new objects, so calling
     * it again resets any pages appended since.
     */
    override suspend fun init() {
        withContext(Dispatchers.IO) {
            // Both requests start at once inside the withContext scope, so init takes about as
            // long as the slower one, and one failing call doesn't stop the other.
            val messages = async {
                try {
                    val response = api.getMessages(1)
                    // isSuccessful covers HTTP 2xx codes only; everything else falls through to
                    // the error branches below.
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            response.body()!!.toMain()
                        } else {
                            // The body is null on this branch, so bodyText is the literal string
                            // "null".
                            val bodyText = response.body().toString()
                            ApiExceptionHandler.handle(
                                ErrorState.ResponseBodyError(
                                    response.code(), bodyText
                                )
                            )
                            null
                        }
                    } else {
                        // A 401 is reported as UnauthorizedError, apart from other failed codes,
                        // so the handler can treat a lost session on its own.
                        if (response.code() == 401) {
                            // string() reads the error body; if there is no error body, toString
                            // on the null result gives "null".
                            val errorText = response.errorBody()?.string().toString()
                            ApiExceptionHandler.handle(
                                ErrorState.UnauthorizedError(
                                    response.code(), errorText
                                )
                            )
                            null
                        } else {
                            val errorText = response.errorBody()?.string().toString()
                            try {
                                Gson().fromJson(errorText, ListWrapperDto::class.java)
                            } catch (e: JsonSyntaxException) {
                            }
                            ApiExceptionHandler.handle(
                                ErrorState.UnsuccessfulCallError(
                                    response.code(), errorText
                                )
                            )
                            null
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    // SocketTimeoutException and UnknownHostException are subclasses of
                    // IOException, so their catch clauses must come before the IOException one to
                    // be reached. Each one is reported and the async result becomes null.
                    ApiExceptionHandler.handle(
                        ErrorState.TimeOutCallError(e.message.toString())
                    )
                    null
                } catch (e: UnknownHostException) {
                    ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
                    null
                } catch (e: IOException) {
                    ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
                    null
                }
            }
            // Same handling as the messages request, against the notifications endpoint, page 1.
            val notifications = async {
                try {
                    val response = api.getNotifications(1)
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            response.body()!!.toMain()
                        } else {
                            val bodyText = response.body().toString()
                            ApiExceptionHandler.handle(
                                ErrorState.ResponseBodyError(
                                    response.code(), bodyText
                                )
                            )
                            null
                        }
                    } else {
                        if (response.code() == 401) {
                            val errorText = response.errorBody()?.string().toString()
                            ApiExceptionHandler.handle(
                                ErrorState.UnauthorizedError(
                                    response.code(), errorText
                                )
                            )
                            null
                        } else {
                            val errorText = response.errorBody()?.string().toString()
                            try {
                                Gson().fromJson(errorText, ListWrapperDto::class.java)
                            } catch (e: JsonSyntaxException) {
                            }
                            ApiExceptionHandler.handle(
                                ErrorState.UnsuccessfulCallError(
                                    response.code(), errorText
                                )
                            )
                            null
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    ApiExceptionHandler.handle(
                        ErrorState.TimeOutCallError(e.message.toString())
                    )
                    null
                } catch (e: UnknownHostException) {
                    ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
                    null
                } catch (e: IOException) {
                    ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
                    null
                }
            }
            // A failed call gives null here, which becomes an empty list, so Chat is always built
            // and posted even when both requests fail.
            val notificationsMain: Main<Message>? = notifications.await()
            val notificationsResults: List<Message> = notificationsMain?.results ?: emptyList()
            val messagesMain: Main<Message>? = messages.await()
            val messagesResults: List<Message> = messagesMain?.results ?: emptyList()
            // postValue applies the value on the main thread later, so _chat.value may still hold
            // the old value just after this line returns.
            _chat.postValue(Chat(notificationsResults, messagesResults))
            // await on a Deferred that has already finished returns the same result again without
            // another request.
            val notificationNext = notifications.await()?.next
            val messageNext = messages.await()?.next
            // The first argument comes from the messages response and the second from
            // notifications. A non-empty next link gives NEXT_PAGE, the page to ask for next; a
            // null or empty link gives null, meaning no more pages. For example, messages with a
            // next link and notifications without one give Pages(2, null).
            _pages.postValue(
                Pages(
                    if (!messageNext.isNullOrEmpty()) NEXT_PAGE else null,
                    if (!notificationNext.isNullOrEmpty()) NEXT_PAGE else null
                )
            )
        }
    }

    /**
     * Fetches the given page of messages and appends its results. Callers are expected to pass the
     * messageNextPage value held in pages.
     */
    override suspend fun nextPageMessage(page: Int) {
        withContext(Dispatchers.IO) {
            // Stays null when the request fails in any handled way, so the code after the try
            // still runs, with nothing to append.
            var main: Main<Message>? = null
            try {
                val response = api.getMessages(page)
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        main = response.body()!!.toMain()
                    } else {
                        val bodyText = response.body().toString()
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(), bodyText
                            )
                        )
                    }
                } else {
                    if (response.code() == 401) {
                        val errorText = response.errorBody()?.string().toString()
                        ApiExceptionHandler.handle(
                            ErrorState.UnauthorizedError(
                                response.code(), errorText
                            )
                        )
                    } else {
                        val errorText = response.errorBody()?.string().toString()
                        try {
                            Gson().fromJson(errorText, ListWrapperDto::class.java)
                        } catch (e: JsonSyntaxException) {
                        }
                        ApiExceptionHandler.handle(
                            ErrorState.UnsuccessfulCallError(
                                response.code(), errorText
                            )
                        )
                    }
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(
                    ErrorState.TimeOutCallError(e.message.toString())
                )
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
            // Nothing happens when no Chat is loaded yet, or after clear has been applied. The
            // fetched page is then dropped.
            _chat.value?.let { convArr ->
                convArr.messages =
                    convArr.messages + (main?.results ?: emptyList())
                // The same Chat object is posted again after its list is replaced by the
                // concatenated one, and this post is what notifies observers of the new items.
                _chat.postValue(convArr)
                // Changes the Pages object already held, in place. No new value is posted, so
                // observers of pages are not notified, and the change shows up on the next read of
                // pages.value.
                _pages.value?.apply {
                    // For page 2 with a non-empty next link the result is 3. When next is null or
                    // empty, or when the request failed and main is null, the result is null and
                    // paging of messages stops.
                    messageNextPage = if (!main?.next.isNullOrEmpty()) {
                        page + 1
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * Same as nextPageMessage, but for notifications. The results go into Chat.notifications and
     * the page number into notificationNextPage.
     */
    override suspend fun nextPageNotification(page: Int) {
        withContext(Dispatchers.IO) {
            var main: Main<Message>? = null
            try {
                val response = api.getNotifications(page)
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        main = response.body()!!.toMain()
                    } else {
                        val bodyText = response.body().toString()
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(), bodyText
                            )
                        )
                    }
                } else {
                    if (response.code() == 401) {
                        val errorText = response.errorBody()?.string().toString()
                        ApiExceptionHandler.handle(
                            ErrorState.UnauthorizedError(
                                response.code(), errorText
                            )
                        )
                    } else {
                        val errorText = response.errorBody()?.string().toString()
                        try {
                            Gson().fromJson(errorText, ListWrapperDto::class.java)
                        } catch (e: JsonSyntaxException) {
                        }
                        ApiExceptionHandler.handle(
                            ErrorState.UnsuccessfulCallError(
                                response.code(), errorText
                            )
                        )
                    }
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(
                    ErrorState.TimeOutCallError(e.message.toString())
                )
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
            // As in nextPageMessage, this needs a Chat already applied; otherwise the fetched
            // notifications are dropped.
            _chat.value?.let { convArr ->
                convArr.notifications =
                    convArr.notifications + (main?.results ?: emptyList())
                _chat.postValue(convArr)
                _pages.value?.apply {
                    // Passing page 3 with a next link present stores 4. A failed request leaves
                    // main null and stores null.
                    notificationNextPage = if (!main?.next.isNullOrEmpty()) {
                        page + 1
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * Returns the converted message, or null after reporting any handled failure. Exceptions other
     * than the IOException types caught below reach the caller.
     */
    override suspend fun getMessage(id: Int): CurrentMessage? {
        // The try expression's value is the block's result, so each branch ends in either the
        // converted value or null.
        return withContext(Dispatchers.IO) {
            try {
                val response = api.getMessage(id)
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        // toCurrentMessage turns the non-null body into the domain model that is
                        // returned.
                        response.body()!!.toCurrentMessage()
                    } else {
                        val bodyText = response.body().toString()
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(), bodyText
                            )
                        )
                        null
                    }
                } else {
                    if (response.code() == 401) {
                        val errorText = response.errorBody()?.string().toString()
                        ApiExceptionHandler.handle(
                            ErrorState.UnauthorizedError(
                                response.code(), errorText
                            )
                        )
                        null
                    } else {
                        val errorText = response.errorBody()?.string().toString()
                        try {
                            // The error text is parsed against CurrentMessageDto here, where the
                            // list requests use ListWrapperDto. A JsonSyntaxException from text
                            // that isn't valid JSON is caught so the error is still reported
                            // below.
                            Gson().fromJson(errorText, CurrentMessageDto::class.java)
                        } catch (e: JsonSyntaxException) {
                        }
                        ApiExceptionHandler.handle(
                            ErrorState.UnsuccessfulCallError(
                                response.code(), errorText
                            )
                        )
                        null
                    }
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(
                    ErrorState.TimeOutCallError(e.message.toString())
                )
                null
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
                null
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
                null
            }
        }
    }

    /**
     * Works like getMessage, with the notification endpoint for the given id. Handled failures
     * give null.
     */
    override suspend fun getNotification(id: Int): CurrentMessage? {
        return withContext(Dispatchers.IO) {
            try {
                val response = api.getNotification(id)
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        response.body()!!.toCurrentMessage()
                    } else {
                        val bodyText = response.body().toString()
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(), bodyText
                            )
                        )
                        null
                    }
                } else {
                    if (response.code() == 401) {
                        val errorText = response.errorBody()?.string().toString()
                        ApiExceptionHandler.handle(
                            ErrorState.UnauthorizedError(
                                response.code(), errorText
                            )
                        )
                        null
                    } else {
                        val errorText = response.errorBody()?.string().toString()
                        try {
                            Gson().fromJson(errorText, CurrentMessageDto::class.java)
                        } catch (e: JsonSyntaxException) {
                        }
                        ApiExceptionHandler.handle(
                            ErrorState.UnsuccessfulCallError(
                                response.code(), errorText
                            )
                        )
                        null
                    }
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(
                    ErrorState.TimeOutCallError(e.message.toString())
                )
                null
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
                null
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
                null
            }
        }
    }

    /**
     * Posts null to both holders, so observers receive null, and later nextPage calls do nothing
     * until init posts new data.
     */
    override fun clear() {
        _pages.postValue(null)
        _chat.postValue(null)
    }

    companion object {
        /**
         * The page that follows the first. init always requests page 1, so a non-empty next link
         * there means page 2.
         */
        private const val NEXT_PAGE = 2
    }
}
