package com.jalbemex.office.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.response.HelpInfoDto
import com.jalbemex.office.data.dto.response.ResultDto
import com.jalbemex.office.data.dto.response.ResultsDto
import com.jalbemex.office.data.dto.response.toHelpInfo
import com.jalbemex.office.data.dto.response.toResult
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.model.Event
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.domain.model.HelpInfo
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.extensions.stringDateConverter
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

// This file is an excerpt: part 8 of 15 of the MainRepositoryImpl class. It covers
// freezing and editing, loading and merging events, widget ordering and help info.
// Members used here that are declared in other parts:
//   val events: LiveData<List<Event>>
//   val actualFacilityInfo: LiveData<FacilityInfo>
//   private fun getTargetObject(objectId: String): String
class MainRepositoryImpl(
    private val api: MainApi,
    private val scope: CoroutineScope
) : BaseRepositoryImpl(), MainRepository {

    private val _events = MutableLiveData<List<Event>>()

    private val _widgets = MutableLiveData<List<FacilityControls>>()

    override val widgets: LiveData<List<FacilityControls>> = _widgets

    override fun deleteOrAddWidget(item: FacilityControls) {
        // Only the first widget with a matching title is changed, in place. If no title matches,
        // nothing changes, but the list is still posted again so observers fire.
        widgets.value?.firstOrNull { it.title == item.title }?.run {
            isWidgetEnabled = item.isWidgetEnabled
        }
        _widgets.postValue(widgets.value ?: emptyList())
    }

    override suspend fun saveWidgetsPositions(widgets: List<FacilityControls>) {
        withContext(Dispatchers.IO) {
            // The caller's list replaces the current one as a whole, so its order becomes the
            // saved widget order.
            _widgets.postValue(widgets)
        }
    }

    private val _helpInfo = SingleLiveEvent<HelpInfo>()

    override suspend fun getHelpFrozenInfo() {
        withContext(Dispatchers.IO) {
            var result: HelpInfo? = null
            try {
                val response: Response<HelpInfoDto> = api.getFreezeInfo()
                if (response.isSuccessful) {
                    // A successful response with no body is reported as a body error and returns
                    // early, so nothing is posted.
                    result = response.body()?.toHelpInfo() ?: run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(response.code(), response.body().toString())
                        )
                        return@withContext
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // errorBody() can be absent, and then toString() on null gives the text
                    // "null".
                    val unauthorizedErrorMessage = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(response.code(), unauthorizedErrorMessage)
                    )
                } else {
                    val errorMessage = response.errorBody()?.string().toString()
                    val obj = try {
                        Gson().fromJson<HelpInfoDto>(errorMessage, HelpInfoDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(response.code(), errorMessage)
                    )
                }
            } catch (ex: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(ex.message.toString()))
            } catch (ex: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(ex.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
            // Help info is posted only when it was parsed. On any error the previously observed
            // value stays as it was.
            result?.let { _helpInfo.postValue(it) }
        }
    }

    override suspend fun editActiveFrozen(
        date: String, periodId: String, objectId: String
    ): String? {
        return withContext(Dispatchers.IO) {
            var result: String? = null
            try {
                val response: Response<ResultDto> =
                    api.deleteOrEditFrozenIfStart(
                        getTargetObject(objectId),
                        stringDateConverter(
                            date, DateFormat.DAY_MONTH_YEAR, DateFormat.YEAR_MONTH_DAY
                        )
                    )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        result = body.result
                    } else {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(response.code(), response.body().toString())
                        )
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val unauthorizedErrorMessage = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(response.code(), unauthorizedErrorMessage)
                    )
                } else {
                    val errorMessage = response.errorBody()?.string().toString()
                    val obj = try {
                        Gson().fromJson<ResultDto>(errorMessage, ResultDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(response.code(), errorMessage)
                    )
                }
            } catch (ex: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(ex.message.toString()))
            } catch (ex: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(ex.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
            // This is the server's result string, or null if the call failed or the body was
            // missing.
            return@withContext result
        }
    }

    override suspend fun getEvents(page: Int): Boolean? {
        // The network call runs on the IO dispatcher. Results reach LiveData through postValue,
        // which is safe off the main thread.
        return withContext(Dispatchers.IO) {
            var result: List<Event>? = null
            try {
                // If no facility info is loaded yet, an empty string is sent in place of the
                // unique number.
                val eventUniqNumberStr = actualFacilityInfo.value?.uniqNumber ?: ""
                val response: Response<ResultsDto> = api.getEvents(page, eventUniqNumberStr)
                if (response.isSuccessful) {
                    val currentResult = response.body()?.toResult()
                    if (currentResult != null) {
                        result = currentResult.results
                    } else {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(response.code(), response.body().toString())
                        )
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val unauthorizedErrorMessage = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(response.code(), unauthorizedErrorMessage)
                    )
                } else {
                    val errorMessage = response.errorBody()?.string().toString()
                    val obj = try {
                        Gson().fromJson<ResultsDto>(errorMessage, ResultsDto::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(response.code(), errorMessage)
                    )
                }
            } catch (ex: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(ex.message.toString()))
            } catch (ex: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(ex.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
            // The whole merged list is rebuilt on every page, and dateVisible is reassigned on
            // every event, old ones included.
            result?.let { currentList ->
                // Only the first event of each day shows the date header
                _events.postValue((_events.value ?: emptyList()).let { oldList ->
                    val finalList = (oldList + currentList)
                    // groupBy keeps days in the order they first appear and events in their merged
                    // order within each day, so a day split across two pages still gets a single
                    // header. Events with the same localDt that were not adjacent end up next to
                    // each other.
                    finalList.groupBy { it.localDt }
                        .values.map { list ->
                            list.mapIndexed { index, event ->
                                event.dateVisible = index == 0
                                event
                            }
                        }.flatten()
                })
            }
            // Null means the call failed, false means the page came back empty, and true means it
            // held events.
            return@withContext result?.isNotEmpty()
        }
    }
}
