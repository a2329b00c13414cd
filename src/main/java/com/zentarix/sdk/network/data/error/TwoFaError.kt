/*
 * Groups the two-factor failures under one sealed base, so subclasses can only be declared in this
 * package and module. Each subclass passes its HTTP code, code name and origin message unchanged
 * to GenericError and overrides message with fixed text. Only the rate-limit case carries extra
 * data, a retry delay in seconds that is converted to milliseconds when read.
 */
package com.zentarix.sdk.network.data.error

import java.util.concurrent.TimeUnit

sealed class TwoFaError(
    httpCode: Int,
    codeName: String,
    originMessage: String
) : GenericError(
    httpCode,
    codeName,
    originMessage
) {
    class ChallengeNotFoundError(
        httpCode: Int,
        codeName: String,
        originMessage: String
    ) : TwoFaError(
        httpCode,
        codeName,
        originMessage
    ) {
        override val message = "challenge not found"
    }

    class ChallengeExpiredError(
        httpCode: Int,
        codeName: String,
        originMessage: String
    ) : TwoFaError(
        httpCode,
        codeName,
        originMessage
    ) {
        override val message = "challenge expired"
    }

    class TwoFactorNotFound(
        httpCode: Int,
        codeName: String,
        originMessage: String
    ) : TwoFaError(
        httpCode,
        codeName,
        originMessage
    ) {
        override val message = "two factor method not found"
    }

    class TooFrequentCodeRequest(
        httpCode: Int,
        codeName: String,
        originMessage: String
    ) : TwoFaError(
        httpCode,
        codeName,
        originMessage
    ) {
        override val message = "too frequent code requests"
    }

    class TwoFactorMethodNotSelected(
        httpCode: Int,
        codeName: String,
        originMessage: String
    ) : TwoFaError(
        httpCode,
        codeName,
        originMessage
    ) {
        override val message = "method not selected"
    }

    class InvalidCode(
        httpCode: Int,
        codeName: String,
        originMessage: String
    ) : TwoFaError(
        httpCode,
        codeName,
        originMessage
    ) {
        override val message = "two factor code is invalid"
    }

    class NoAttemptsLeft(
        httpCode: Int,
        codeName: String,
        originMessage: String
    ) : TwoFaError(
        httpCode,
        codeName,
        originMessage
    ) {
        override val message = "no send code attempt left"
    }

    /**
     * retryIn is in seconds and may be fractional.
     */
    class TooManyLoginAttemptsError(
        httpCode: Int,
        codeName: String,
        originMessage: String,
        val retryIn: Double
    ) : TwoFaError(
        httpCode,
        codeName,
        originMessage
    ) {
        override val message = "our request was rate limited"
        /**
         * Multiplies seconds by 1000 and truncates toward zero on each read: retryIn 2.5 gives
         * 2500, while 0.0004 gives 0.
         */
        val retryInMillis
            get() = (retryIn * TimeUnit.SECONDS.toMillis(1)).toLong()
    }
}
