/*
 * Declares one Retrofit call that registers the device for push delivery by posting a
 * SubscribePushDtoRequest to device/fcm/.
 */
package com.jalbemex.office.data.api

import com.jalbemex.office.data.dto.request.SubscribePushDtoRequest
import com.jalbemex.office.data.dto.response.DeviceDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {
    @POST("device/fcm/")
    suspend fun subscribeDevice(@Body request: SubscribePushDtoRequest): Response<DeviceDto>
}
