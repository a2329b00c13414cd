package com.zentarix.sdk.network.service.v4.publicaccess

import com.zentarix.sdk.network.data.v4.PartnerInfo
import com.zentarix.sdk.network.data.v4.PublicCameraInfo
import com.zentarix.sdk.network.data.v4.RegisteredUser
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.annotation.NoAuth
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Set of methods of the v4 API, which can be executed by guest user
 */
@Suppress("FunctionOnlyReturningConstant")
internal interface PublicAccessApi4ServiceBase {

    /**
     * === Registration ===
     */

    /**
     * Create account
     * @param secretParams Request body with the sensitive registration data
     *
     * @return [RegisteredUser] with data of the registered user
     */
    @NoAuth
    @POST("/public/registration")
    fun signUpUser(@Body secretParams: RequestBody): NetworkCall<RegisteredUser>

    /**
     * Request password restoration
     * @param login E-Mail (used as login)
     */
    @NoAuth
    @POST("/public/password/request")
    fun restorePassword(@Query("login") login: String): NetworkCall<Void?>

    /**
     * Fetch some cameras info for TV
     * @param server Server id
     * @param camera Camera id
     */
    @NoAuth
    @GET("/inner/tv/cameras/info")
    fun getPublicCameraInfo(
        @Query("server") server: String,
        @Query("camera") camera: Int
    ): NetworkCall<PublicCameraInfo>

    /**
     * Get some info about partner
     * @param partnerId Partner ID which is used to identify which data will be returned
     *
     * @return [PartnerInfo] data class with partner information
     */
    @NoAuth
    @GET("/inner/partners/info")
    fun getPartnerInfo(
        @Query("partnerId") partnerId: String
    ): NetworkCall<PartnerInfo>
}
