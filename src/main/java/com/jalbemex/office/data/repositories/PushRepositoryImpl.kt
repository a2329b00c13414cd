/*
 * Registers or deregisters this device for push notifications with the server, and keeps the push
 * token under the "PUSH_TOKEN" preference through the base class's saveResult and getResult.
 * Subscribe and unsubscribe both go through one private routine. It builds a request from the
 * brand and model, the Android ID, the push type and the token, sends it on the IO dispatcher, and
 * passes every failure to ApiExceptionHandler instead of throwing. Reading the token can suspend
 * without limit until a non-blank token exists, so any subscribe call can wait the same way.
 */
package com.jalbemex.office.data.repositories

import androidx.datastore.preferences.core.stringPreferencesKey
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.PushApi
import com.jalbemex.office.data.dto.request.SubscribePushDtoRequest
import com.jalbemex.office.data.dto.response.DeviceDto
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.repositories.PushRepository
import com.jalbemex.office.utils.PushTokenManager
import com.jalbemex.office.utils.errors.ErrorState
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PushRepositoryImpl(
    private val api: PushApi,
    private val context: Context,
    private val pushTokenManager: PushTokenManager
) : BaseRepositoryImpl(),
    PushRepository {

    override suspend fun subscribeToNotification() {
        addOrDeleteNotificationSubscribe(isSubscribe = true)
    }

    override suspend fun unsubscribeToNotification() {
        addOrDeleteNotificationSubscribe(isSubscribe = false)
    }

    /**
     * Subscribes only when no token is stored yet. A stored non-blank token is taken as already
     * registered, and nothing is sent.
     */
    override suspend fun checkCurrentToken() {
        val token = getResult(stringPreferencesKey("PUSH_TOKEN"))
        if (token.isNullOrBlank()) {
            subscribeToNotification()
        }
    }

    /**
     * isSubscribe becomes the request's active flag, so unsubscribing sends the same device record
     * with active = false. Errors are reported but never rethrown, so callers return normally on
     * failure.
     */
    private suspend fun addOrDeleteNotificationSubscribe(isSubscribe: Boolean) {
        withContext(Dispatchers.IO) {
            // Placed before the request is built, so registrationId is never blank. This may wait
            // in five-second steps until a token is available.
            val pushToken = getPushToken()
            val deviceModel = "${Build.BRAND} ${Build.MODEL}"
            val deviceID =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val pushType = pushTokenManager.getPushType()

            val requestBody = SubscribePushDtoRequest(
                name = deviceModel,
                type = pushType,
                deviceId = deviceID,
                registrationId = pushToken,
                active = isSubscribe
            )

            try {
                val response = api.subscribeDevice(requestBody)
                if (response.isSuccessful) {
                    // A successful response with no body is still reported, as a ResponseBodyError
                    // whose message is the text "null".
                    response.body()?.let { _ ->
                        // The returned device is not used
                    } ?: run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                code = response.code(),
                                message = response.body().toString()
                            )
                        )
                    }
                } else {
                    if (response.code() == 401) {
                        // If there is no error body, the nullable toString yields the text "null"
                        // rather than throwing.
                        val rawError = response.errorBody()?.string().toString()
                        ApiExceptionHandler.handle(
                            ErrorState.UnauthorizedError(
                                code = response.code(),
                                message = rawError
                            )
                        )
                    } else {
                        // The error body can be read only once, so it is kept in rawError and
                        // reused as the handler's message.
                        val rawError = response.errorBody()?.string().toString()
                        try {
                            Gson().fromJson(rawError, DeviceDto::class.java)
                        } catch (_: JsonSyntaxException) {
                        }
                        ApiExceptionHandler.handle(
                            ErrorState.UnsuccessfulCallError(
                                code = response.code(),
                                message = rawError
                            )
                        )
                    }
                }
            } catch (e: SocketTimeoutException) {
                // SocketTimeoutException and UnknownHostException are subclasses of IOException,
                // so they must be caught before it or they would fall into the generic
                // RequestError branch.
                ApiExceptionHandler.handle(
                    ErrorState.TimeOutCallError(
                        message = e.message.toString()
                    )
                )
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(
                    ErrorState.UnknownHostError(
                        message = e.message.toString()
                    )
                )
            } catch (e: IOException) {
                ApiExceptionHandler.handle(
                    ErrorState.RequestError(
                        message = e.message.toString()
                    )
                )
            }
        }
    }

    override suspend fun savePushToken(token: String) {
        saveResult(stringPreferencesKey("PUSH_TOKEN"), token)
    }

    /**
     * For example, if the stored value is empty, this waits 5000 ms and asks the service. If the
     * service throws or returns blank, it waits another 5000 ms. A fetched token is returned
     * without being saved here.
     */
    override suspend fun getPushToken(): String {
        var pushToken = getResult(stringPreferencesKey("PUSH_TOKEN")) ?: ""
        while (pushToken.isBlank()) {
            delay(5000)
            pushToken = getPushTokenFromService()
        }
        return pushToken
    }

    private suspend fun getPushTokenFromService(): String {
        // Any exception from get() becomes "", the same as a missing token, which keeps the
        // polling loop going.
        return runCatching { pushTokenManager.get() }.getOrNull() ?: ""
    }
}
