/*
 * Wraps Retrofit calls, storage reads and decrypt steps so that failures are reported to
 * ApiExceptionHandler as ErrorState values and the caller gets null back instead of an exception.
 * call runs the request, maps a non-null successful body through transform and then saveToStorage,
 * and on a non-401 HTTP error returns the fallback built by returnWhenError. The key-value helpers
 * delegate to a DataStore injected through Koin on first use.
 */
package com.jalbemex.office.data.repositories

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.utils.errors.ErrorState
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

abstract class BaseRepositoryImpl: KoinComponent {
    private val dataStore: DataStore by inject()

    /**
     * T is reified so the error body can be parsed into T's class below. The result is null on an
     * empty success body, a 401, a caught IOException, or when returnWhenError yields null.
     * Exceptions that are not IOException propagate to the caller.
     */
    protected inline fun <reified T : Any, S : Any> call(request: () -> Response<T>,
                                                         transform: (response: T) -> S,
                                                         saveToStorage: (storageModel: S?) -> Unit = { _ -> },
                                                         returnWhenError: (response: T?) -> S? = { _ -> null }
    ): S? {
        var storageModel: S? = null
        try {
            val response = request()
            if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody != null) {
                    storageModel = transform(responseBody)
                    saveToStorage(storageModel)
                } else {
                    // response.body() is null on this branch, so the text reported is the string
                    // "null".
                    val body = response.body().toString()
                    val errorState: ErrorState = ErrorState.ResponseBodyError(response.code(), body)
                    ApiExceptionHandler.handle(errorState)
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // A 401 is reported separately and skips returnWhenError, so the result stays
                // null.
                val body = response.errorBody()?.string().toString()
                val errorState: ErrorState = ErrorState.UnauthorizedError(response.code(), body)
                ApiExceptionHandler.handle(errorState)
            } else {
                val body = response.errorBody()?.string().toString()
                val errorState: ErrorState = ErrorState.UnsuccessfulCallError(response.code(), body)
                // The error body may carry a payload of the response type
                var response = try {
                    Gson().fromJson(body, T::class.java)
                } catch (exception: JsonSyntaxException) {
                    null
                }
                ApiExceptionHandler.handle(errorState)
                // For example, a 500 whose JSON body matches T lets returnWhenError build an S
                // from it, and that S becomes the result.
                storageModel = returnWhenError(response)
            }
        } catch (exception: SocketTimeoutException) {
            val body = exception.message.toString()
            val errorState = ErrorState.TimeOutCallError(body)
            ApiExceptionHandler.handle(errorState)
        } catch (exception: UnknownHostException) {
            val body = exception.message.toString()
            val errorState = ErrorState.UnknownHostError(body)
            ApiExceptionHandler.handle(errorState)
        } catch (exception: IOException) {
            val body = exception.message.toString()
            val errorState = ErrorState.RequestError(body)
            ApiExceptionHandler.handle(errorState)
        }
        return storageModel
    }

    /**
     * Catches any Exception from the storage read, reports it as a StorageCallError, and returns
     * null.
     */
    protected inline fun <S : Any> callStorage(request: () -> S): S? {
        var storageModel: S? = null
        try {
            storageModel = request()
        } catch (exception: Exception) {
            val body = exception.message.toString()
            val errorState = ErrorState.StorageCallError(body)
            ApiExceptionHandler.handle(errorState)
        }
        return storageModel
    }

    protected inline fun <S : Any> callDecrypt(request: () -> S): S? {
        var storageModel: S? = null
        try {
            storageModel = request()
        } catch (exception: Exception) {
            val body = exception.message.toString()
            // Code 0 stands in the HTTP status slot because this failure is not tied to a
            // response.
            val errorState = ErrorState.UnsuccessfulCallError(code = 0, body)
            ApiExceptionHandler.handle(errorState)
        }
        return storageModel
    }

    /**
     * This and the following helpers pass the key straight to the injected DataStore.
     */
    internal suspend fun <T> getResult(key: Preferences.Key<T>) = dataStore.getResult(key)

    protected suspend fun <T> saveResult(key: Preferences.Key<T>, value: T?) =
        dataStore.saveResult(key, value)

    protected suspend fun <T> deleteResult(key: Preferences.Key<T>) =
        dataStore.deleteResult(key)

    internal suspend fun <T> saveList(key: Preferences.Key<String>, value: List<T>?) =
        dataStore.saveList(key, value)

    internal suspend fun getList(key: String) = dataStore.getList(key)

    protected suspend fun clearDB() = dataStore.clearDB()

}
