/*
 * Turns failed API responses into typed NetworkError exceptions. fromErrorBody parses a JSON error
 * body into an ApiBaseError and passes it to fromBaseError. That method chooses a subclass by
 * checking the auth flag first, then the concrete error type, and then looks up a constructor in
 * one of three maps. Anything left unmatched becomes GenericError. Each error identifies itself as
 * domain.httpCode.codeName, and message embeds that string as a support reference.
 */
package com.zentarix.sdk.network.data.error

import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.zentarix.sdk.network.data.common.ApiBaseError
import com.zentarix.sdk.network.data.v5.Api5Error
import com.zentarix.sdk.network.data.v5.auth.Api5AuthError
import com.zentarix.sdk.network.service.v4.Api4Error

/**
 * Subclasses supply codeName, originMessage and httpCode, while domain, toString and message are
 * derived from them here.
 */
abstract class NetworkError : Exception() {

    /**
     * Code of error in explicit text view
     */
    abstract val codeName: String

    /**
     * Internal error message
     */
    abstract val originMessage: String

    /**
     * Error domain
     */
    val domain: String get() = this::class.simpleName ?: "NetworkError"

    /**
     * HTTP status code of error, if there's no HTTP code, then custom internal codes are used:
     * Codes from -1000 and grow to small negative numbers are used in cases when error
     * is not obtained directly by network, i.e. in some local procedures.
     */
    abstract val httpCode: Int

    /**
     * Generic message that refers to the error as domain.httpCode.codeName
     */
    override val message: String
        get() = "An error occurred (ref: $this). If the problem persists, contact to support or try again later."

    /**
     * For a subclass named NotFoundError with httpCode 404 and a codeName of NOT_FOUND, this
     * yields "NotFoundError.404.NOT_FOUND".
     */
    override fun toString(): String {
        return "$domain.$httpCode.$codeName"
    }

    companion object {

        /**
         * Sits at the bottom of the negative range reserved for errors raised locally rather than
         * received from the network.
         */
        const val UNINITIALISED_SERVICE_ERROR = -1000
        private const val PRE_CALL_ERROR_BASE = -1000

        /**
         * Compared against Api5AuthError.reason to decide whether a login failure becomes
         * TooManyLoginAttemptsError.
         */
        private const val ERROR_REASON_FOR_LOGIN_LIMIT_EXCEED = "TOO_MANY_LOG_IN_ATTEMPTS"

        /**
         * Consulted only for Api5Error and keyed by the server's textual code. Two sign-up
         * spellings and two limit codes share one constructor each, and BAD_REQUEST goes to a
         * helper that inspects the message.
         */
        private val errorCodeToError: Map<String, (httpCode: Int, code: String, message: String) -> NetworkError> = mapOf(
            "OPERATION_RESTRICTED" to ::OperationRestrictedError,
            "SIGN_UP_REQUIRED" to ::SignUpRequiredOtpError,
            "SIGNUP_REQUIRED" to ::SignUpRequiredOtpError,
            "USER_NOT_FOUND" to ::UserNotFoundError,
            "OTP_MISMATCH" to ::WrongOtpError,
            "PROVIDER_ERROR" to ::ProviderOtpError,
            "USER_EXISTS" to ::UsersExistsError,
            "FEATURE_NOT_SUPPORTED" to ::FeatureNotSupportedError,
            "INACTIVE_SERVICE" to ::InactiveServiceError,
            "GRANTEE_LIMIT_EXCEEDED" to ::LimitExceededError,
            "LIMIT_EXCEEDED" to ::LimitExceededError,
            "OTP_LOCKED" to ::OtpLockedError,
            "SAME_ACCOUNT" to ::RecursiveGrantingError,
            "EMPTY_INTERVAL" to ::EmptyIntervalError,
            "RECORD_ALREADY_EXISTS" to ::RecordAlreadyExistsError,
            "RECORD_QUOTA_EXHAUSTED" to ::RecordQuotaExhausted,
            "CHALLENGE_NOT_FOUND" to TwoFaError::ChallengeNotFoundError,
            "CHALLENGE_EXPIRED" to TwoFaError::ChallengeExpiredError,
            "TWO_FACTOR_METHOD_NOT_FOUND" to TwoFaError::TwoFactorNotFound,
            "TOO_FREQUENT" to TwoFaError::TooFrequentCodeRequest,
            "TWO_FACTOR_METHOD_NOT_SELECTED" to TwoFaError::TwoFactorMethodNotSelected,
            "INVALID_CODE" to TwoFaError::InvalidCode,
            "NO_ATTEMPTS_LEFT" to TwoFaError::NoAttemptsLeft,
            "UNRECOGNIZED_FORMAT" to DeviceModelsError::UnrecognizedFormat,
            "UNSUPPORTED_DEVICE" to DeviceModelsError::UnsupportedDevice,
            "VULNERABLE_PASSWORD" to ::PasswordVulnerabilityError,
            "MALFORMED_SCHEDULE" to ::MalformedScheduleError,
            "VENDOR_NOT_FOUND" to ::VendorNotFoundError,
            "DEVICE_NOT_ALLOWED" to ::DeviceNotAllowedError,
            "SERVER_OFFLINE" to ::ServerOfflineError,
            "BAD_REQUEST" to ::wrongOtpErrorOrDefaultForBadRequest,
        )

        /**
         * Consulted only for Api4Error and keyed by HTTP status, which takes priority over
         * codeNumberToError.
         */
        private val httpCodeToError: Map<Int, (httpCode: Int, code: String, message: String) -> NetworkError> = mapOf(
            403 to ::AccessDeniedError,
            404 to ::NotFoundError,
            409 to ::AuthError
        )

        /**
         * Keyed by the numeric Api4 code and used only when the status has no entry. A 400 with
         * codeNumber 10005 gives AlreadyExistsError, but a 404 with 20003 gives NotFoundError
         * because the status wins.
         */
        private val codeNumberToError: Map<Int, (httpCode: Int, code: String, message: String) -> NetworkError> = mapOf(
            10004 to ::NotFoundError,
            10005 to ::AlreadyExistsError,
            10008 to ::RecursiveGrantingError,
            20001 to ::OperationRestrictedError,
            20003 to ::LimitExceededError,
            10020 to ::InactiveServiceError
        )

        /**
         * The prefix match is case-sensitive, so any other BAD_REQUEST text falls back to
         * GenericError.
         */
        private fun wrongOtpErrorOrDefaultForBadRequest(
            httpCode: Int,
            code: String,
            message: String
        ): NetworkError {
            return when {
                message.startsWith("Invalid mobile number:") -> WrongPhoneNumberOtpError(
                    httpCode,
                    code,
                    message
                )
                else -> GenericError(
                    httpCode,
                    code,
                    message
                )
            }
        }

        /**
         * The order of the branches matters. isAuthError is tested before the type checks, so an
         * Api5AuthError whose isAuthError is true becomes a plain AuthError even when its reason
         * is the login limit. A null message becomes "unknown".
         */
        internal fun fromBaseError(httpCode: Int, baseError: ApiBaseError): NetworkError {
            val code = baseError.code
            val message = baseError.message ?: "unknown"
            return when {
                baseError.isAuthError -> AuthError(httpCode, code, message)
                baseError is Api5AuthError -> when {
                    // A missing retryIn is reported as 0.0.
                    baseError.reason == ERROR_REASON_FOR_LOGIN_LIMIT_EXCEED ->
                        TwoFaError.TooManyLoginAttemptsError(
                            httpCode,
                            code,
                            message,
                            retryIn = baseError.retryIn ?: 0.0
                        )
                    else -> AuthError(httpCode, code, message)
                }
                baseError is Api5Error -> {
                    // The lookup is exact and case-sensitive, and unknown codes produce
                    // GenericError.
                    val commonError = errorCodeToError[code]
                    commonError?.invoke(httpCode, code, message)
                        ?: GenericError(httpCode, code, message)
                }
                baseError is Api4Error -> {
                    val httpCodeError = httpCodeToError[httpCode]
                    // The code number is only consulted when the HTTP code has no mapping
                    val commonError = httpCodeError ?: codeNumberToError[baseError.codeNumber]
                    commonError?.invoke(httpCode, code, message) ?: GenericError(
                        httpCode,
                        code,
                        message
                    )
                }
                else -> GenericError(httpCode, code, message)
            }
        }

        /**
         * Only JsonSyntaxException is caught. In that case the early return inside the try
         * expression yields JsonMalformedError holding the raw body instead of throwing.
         */
        internal fun fromErrorBody(jsonString: String, httpCode: Int): NetworkError {
            val jsonObject = try {
                JsonParser().parse(jsonString)
            } catch (e: JsonSyntaxException) {
                return JsonMalformedError(httpCode, jsonString)
            }
            return fromBaseError(httpCode, ApiBaseError.fromJson(jsonObject))
        }
    }
}
