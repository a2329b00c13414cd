package com.zentarix.sdk.network.service.v4.api

import com.zentarix.sdk.network.data.v4.CameraModel
import com.zentarix.sdk.network.data.v4.CameraVendor
import com.zentarix.sdk.network.networkcall.NetworkCall
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("FunctionOnlyReturningConstant")
internal interface CachingApi4ServiceBase {

    companion object {
        /**
         * 60 * 60 = 3600 seconds. This allows a client HTTP cache to serve a stored vendor or
         * model response for up to one hour past its expiry.
         */
        private const val MAX_STALE = 60 * 60 // 1 hour
    }

    /**
     * Get the list of camera vendors
     *
     * @param includeModels If all models are included or not
     * @param purpose Request purpose
     */
    @GET("/camera_vendors")
    @Headers("Cache-Control: max-stale=$MAX_STALE")
    fun getCameraVendors(
        @Query("include_models") includeModels: Boolean,
        @Query("purpose") purpose: String
    ): NetworkCall<List<CameraVendor>>

    /**
     * Get the CameraModel data based on the vendor and model id
     *
     * @param vendorId Vendor id
     * @param modelId Model id
     * @param purpose Request purpose
     */
    @GET("/camera_vendors/{vendorId}/camera_models/{modelId}")
    @Headers("Cache-Control: max-stale=$MAX_STALE")
    fun getCameraModel(
        @Path("vendorId") vendorId: String,
        @Path("modelId") modelId: String,
        @Query("purpose") purpose: String
    ): NetworkCall<CameraModel?>
}
