/*
 * Decides what happens when a network call reports a final status. Success and a fixed set of
 * typed failures are posted onward unchanged. An AuthError on a call that requires auth may
 * trigger one forced access-token refresh and then a retry. Other 4xx codes are posted as
 * failures, and anything else is retried while tries remain. The handler holds no mutable state:
 * retry and refresh progress travel in triedUpdateAccessToken and triesLeft, which are handed back
 * to networkCall.retry so the next attempt sees the updated values. Every final status ends in
 * either networkCall.postStatus or a retry.
 */
package com.zentarix.sdk.network.networkcall

import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.data.error.AlreadyExistsError
import com.zentarix.sdk.network.data.error.AuthError
import com.zentarix.sdk.network.data.error.NetworkError
import com.zentarix.sdk.network.data.error.NotFoundError
import com.zentarix.sdk.network.data.error.OperationRestrictedError
import com.zentarix.sdk.network.data.error.OtpError
import com.zentarix.sdk.network.data.error.PasswordVulnerabilityError
import com.zentarix.sdk.network.data.error.SecondAuthFactorRequired
import com.zentarix.sdk.network.data.error.TwoFaError
import com.zentarix.sdk.network.data.error.UsersExistsError
import com.zentarix.sdk.network.networkcall.CallStatusListener.CallStatus
import com.zentarix.sdk.network.service.ZentarixNetworkSdk

internal class NetworkCallHandler<T>(
    private val zentarixNetworkSdk: ZentarixNetworkSdk,
    private val networkCall: NetworkCall<T>,
    private val log: Logger,
    private val triedUpdateAccessToken: Boolean = false,
    private val triesLeft: Int = zentarixNetworkSdk.maxRetriesAllowed,
) : CallStatusListener<T> {

    private fun logCall(message: String) {
        log.debug("${networkCall}::${networkCall.request().url}; $message")
    }

    private fun proceed(status: CallStatus, value: T?, error: NetworkError?) {
        networkCall.postStatus(status, value, error)
    }

    /**
     * Non-final statuses are dropped, so only a completed call is classified. The typed errors are
     * tested before the AuthError and 4xx branches, so they are posted as they are, whatever their
     * httpCode, and never reach the retry branch.
     */
    override fun onChanged(call: NetworkCall<T>?, status: CallStatus, value: T?, error: NetworkError?) {
        // do nothing if status is not final
        if (!status.isCompleted) return

        if (status == CallStatus.SUCCEEDED) {
            // if status is final and succeeded just proceed
            logCall("proceed with status: $status")
            proceed(status, value, error)
        } else if (error is NotFoundError) {
            // if status is final and error is NotFound, proceed
            logCall("proceed with status: FAILED, not found")
            proceed(status, value, error)
        } else if (error is AlreadyExistsError) {
            // if status is final and error is AlreadyExist, proceed
            logCall("proceed with status: FAILED, already exists")
            proceed(status, value, error)
        } else if (error is PasswordVulnerabilityError) {
            logCall("proceed with status: FAILED, bad password")
            proceed(status, value, error)
        } else if (error is OperationRestrictedError) {
            logCall("proceed with status: FAILED, operation restricted")
            proceed(status, value, error)
        } else if (error is UsersExistsError) {
            logCall("proceed with status: FAILED, user already exists")
            proceed(status, value, error)
        } else if (error is OtpError) {
            logCall("otp call fail")
            proceed(status, value, error)
        } else if (error is SecondAuthFactorRequired) {
            logCall("2fa required")
            proceed(status, value, error)
        } else if (error is TwoFaError) {
            logCall("2fa error")
            proceed(status, value, error)
        } else if (error is AuthError) {
            when {
                // if account deactivated, return actual error without attempt to update access token
                error.isAccountDeactivated -> {
                    logCall("account deactivated, ot token revoked")
                    proceed(status, value, error)
                }

                // A null call, or one that does not require auth, falls to the else branch and
                // fails directly.
                call?.isAuthRequired == true -> {
                    // With updateAccessTokenBeforeRequest on, the AuthError is reported through
                    // postUnexpectedAccessTokenUpdate. There is no return here, so handling still
                    // continues to the refresh decision below.
                    if (zentarixNetworkSdk.updateAccessTokenBeforeRequest) {
                        // if this message appears, there is a problem with updateAccessTokenBeforeRequest
                        logCall("unexpected access token update: by fact, BeforeRequest=true")
                        call?.postUnexpectedAccessTokenUpdate(error)
                    }
                    // is update access token on auth error
                    if (zentarixNetworkSdk.updateAccessTokenOnAuthError && !triedUpdateAccessToken) {
                        logCall("got status: $status, try refresh access token")
                        logCall("refreshAccessToken authError: $error")
                        updateAccessTokenAndRetry(error)
                    } else {
                        logCall("proceed with status: FAILED; !!triedUpdateAccessToken=$triedUpdateAccessToken")
                        proceed(status, value, error)
                    }
                }

                else -> {
                    // otherwise proceed with actual error
                    logCall("proceed with status: FAILED, !!auth request on non-auth request")
                    proceed(status, value, error)
                }
            }
        } else if (error?.httpCode in 400..499) {
            logCall("proceed with status: FAILED, HTTP code is ${error?.httpCode}")
            proceed(status, value, error)
        } else if (triesLeft > 0) {
            logCall("retry after status: $status, triesLeft: $triesLeft")
            networkCall.retry(triedUpdateAccessToken, triesLeft - 1)
        } else {
            logCall("proceed with status: FAILED, no more triesLeft: $triesLeft")
            proceed(status, value, error)
        }
    }

    /**
     * Forces a refresh through runWithFreshAccessToken. On success the call is retried with
     * triedUpdateAccessToken = true and a reset triesLeft of maxRetriesAllowed, so later transient
     * failures get the full retry budget, while a second AuthError is posted rather than
     * refreshed. On refresh failure, the original auth error is posted as FAILED with a null
     * value.
     */
    private fun updateAccessTokenAndRetry(innerError: NetworkError) {
        logCall("update access token - after actual request, on auth error")
        zentarixNetworkSdk.runWithFreshAccessToken(force = true) { _, _, success ->
            if (success) {
                logCall("retry after successful access token refresh")
                networkCall.retry(triedUpdateAccessToken = true, triesLeft = zentarixNetworkSdk.maxRetriesAllowed)
            } else {
                logCall("proceed with refresh-status FAILED")
                networkCall.postStatus(CallStatus.FAILED, null, innerError)
            }
        }
    }
}
