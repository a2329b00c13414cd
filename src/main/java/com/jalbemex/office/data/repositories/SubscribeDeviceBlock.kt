/*
 * Sends a push subscription request for a device and maps the reply into a Device. On success it
 * also updates the matching cached device's active flag and returns the result. Every failure path
 * reports a matching ErrorState through ApiExceptionHandler and returns null. These paths cover an
 * empty body, a 401, other error codes and network exceptions.
 */
package com.jalbemex.office.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.dto.request.SubscribePushDtoRequest
import com.jalbemex.office.data.dto.response.DeviceDto
import com.jalbemex.office.data.dto.response.toDevice
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.model.Device
import com.jalbemex.office.utils.errors.ErrorState
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal suspend fun MoreRepositoryImpl.subscribeDeviceBlock(item: Device): Device? {
    try {
        // The request carries the negation of the current active flag, so an active device is sent
        // as inactive and the reverse.
        val request = SubscribePushDtoRequest(item.name, item.type, item.deviceId, item.registrationId, !item.active)
        val response = api.subscribeDevice(request)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val updatedDevice = body.toDevice()
                // Only the first cached device with the same id is updated. If the cache is null
                // or has no match, nothing changes.
                _devices.value?.firstOrNull { it.id == updatedDevice.id }?.active = updatedDevice.active
                return updatedDevice
            }
            // A successful response with a null body is treated as an error.
            ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), response.body().toString()))
            return null
        } else if (!response.isSuccessful && response.code() == 401) {
            ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), response.errorBody()?.string().toString()))
            return null
        } else {
            // A missing error body becomes the text "null" through toString.
            val errorBodyString = response.errorBody()?.string().toString()
            val errorType = ErrorState.UnsuccessfulCallError(response.code(), errorBodyString)
            try {
                Gson().fromJson(errorBodyString, DeviceDto::class.java)
            } catch (ignore: JsonSyntaxException) {
            }
            ApiExceptionHandler.handle(errorType)
            return null
        }
    } catch (ex: SocketTimeoutException) {
        ApiExceptionHandler.handle(ErrorState.TimeOutCallError(ex.message.toString()))
        return null
    } catch (ex: UnknownHostException) {
        ApiExceptionHandler.handle(ErrorState.UnknownHostError(ex.message.toString()))
        return null
    } catch (ex: IOException) {
        ApiExceptionHandler.handle(ErrorState.RequestError(ex.message.toString()))
        return null
    }
}
