/*
 * Retrofit declarations for the IDAM endpoints: every call is a POST to the same /idam path, told
 * apart only by the op query value, with a typed request object as the body.
 */
package com.zentarix.sdk.network.service.v5.idam

import com.zentarix.sdk.network.data.v5.PermissionGrant
import com.zentarix.sdk.network.data.v5.ShareByPhoneRequest
import com.zentarix.sdk.network.data.v5.otp.OtpSignInBody
import com.zentarix.sdk.network.data.v5.otp.OtpSignUpBody
import com.zentarix.sdk.network.data.v5.otp.OtpVerifyResponse
import com.zentarix.sdk.network.data.v5.otp.VerifyBody
import com.zentarix.sdk.network.networkcall.NetworkCall
import retrofit2.http.Body
import retrofit2.http.POST

interface IdamServiceBase {

    /**
     * The leading slash makes the path absolute against the base URL's host, so any path on the
     * base URL is dropped; the op strings are sent exactly as written, case included.
     */
    @POST("/idam?op=signin")
    fun signIn(
        @Body signInBody: OtpSignInBody
    ): NetworkCall<Void?>

    @POST("/idam?op=signUp")
    fun signUp(
        @Body signUpBody: OtpSignUpBody
    ): NetworkCall<Void?>

    @POST("/idam?op=verify")
    fun verify(
        @Body verifyBody: VerifyBody
    ): NetworkCall<OtpVerifyResponse?>

    @POST("/idam?op=INVITE")
    fun invite(
        @Body userPhoneNumberAsMap: Map<String, String>
    ): NetworkCall<Void?>

    @POST("/idam?op=SHARE")
    fun share(
        @Body shareByPhoneRequest: ShareByPhoneRequest
    ): NetworkCall<List<PermissionGrant>>
}
