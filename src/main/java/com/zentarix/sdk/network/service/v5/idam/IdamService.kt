/*
 * Wraps the IDAM endpoints for phone-based one-time-password sign-in, sign-up and verification,
 * and for sharing a camera or inviting a user by phone number. Each public method builds a request
 * body and hands it straight to IdamServiceBase. The sign-in, sign-up and verify bodies carry the
 * authClientId held from construction; the share and invite bodies do not.
 */
package com.zentarix.sdk.network.service.v5.idam

import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.data.v4.camera.CameraPermissionTypes
import com.zentarix.sdk.network.data.v5.PermissionGrant
import com.zentarix.sdk.network.data.v5.ShareByPhoneRequest
import com.zentarix.sdk.network.data.v5.otp.OtpDevice
import com.zentarix.sdk.network.data.v5.otp.OtpSignInBody
import com.zentarix.sdk.network.data.v5.otp.OtpSignUpBody
import com.zentarix.sdk.network.data.v5.otp.OtpVerifyResponse
import com.zentarix.sdk.network.data.v5.otp.VerifyBody
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.network.service.ZentarixNetworkSdk.AuthorizationAttributes

class IdamService(
    private val authClientId: String,
    zentarixNetworkSdk: ZentarixNetworkSdk,
    log: Logger
) {
    /**
     * The token is passed as a lambda rather than a value, so it is read from zentarixNetworkSdk
     * when the lambda runs, not fixed at construction.
     */
    private val base: IdamServiceBase = zentarixNetworkSdk.serviceBuilder()
        .withAuthorization(
            AuthorizationAttributes(
                false,
                { zentarixNetworkSdk.accessToken }
            )
        )
        .build(IdamServiceBase::class.java)

    fun signIn(
        phone: String
    ): NetworkCall<Void?> =
        base.signIn(OtpSignInBody(phone, authClientId))

    fun signUp(
        phoneNumber: String,
        email: String,
        firstName: String,
        lastName: String,
        device: OtpDevice
    ): NetworkCall<Void?> =
        base.signUp(OtpSignUpBody(phoneNumber, email, firstName, lastName, device, authClientId))

    fun verify(
        phoneNumber: String,
        otp: String
    ): NetworkCall<OtpVerifyResponse?> =
        base.verify(VerifyBody(phoneNumber, otp, authClientId))

    /**
     * The permission list is forwarded as given; the response lists the grants the server created.
     */
    fun share(
        phoneNumber: String,
        cameraId: String,
        permissions: List<CameraPermissionTypes>
    ): NetworkCall<List<PermissionGrant>> =
        base.share(ShareByPhoneRequest(phoneNumber, cameraId, permissions))

    /**
     * The body is a one-entry map keyed "phone_number" instead of a typed request class.
     */
    fun invite(
        phoneNumber: String,
    ): NetworkCall<Void?> =
        base.invite(mapOf("phone_number" to phoneNumber))
}
