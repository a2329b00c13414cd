package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

/**
 * Response when auth code has been sent to a user.
 *
 * @param noResendUntil In seconds. Time until which a new code can not be requested.
 * @param submitAttempts Number of possible submitting attempts.
 */
class AuthCodeSentResponse(
    @SerializedName("no_resend_until")
    val noResendUntil: Double,
    @SerializedName("submit_attempts")
    val submitAttempts: Int
) {
    /**
     * @return Time in milliseconds until which a new code can not be requested.
     */
    val resentUntilMillis: Long
        get() = (noResendUntil * TimeUnit.SECONDS.toMillis(1)).toLong()
}
