/*
 * Wraps a two-factor-required response and turns it into a SecondAuthFactorRequired network error.
 */
package com.zentarix.sdk.network.data.error

import com.zentarix.sdk.network.data.v5.auth.TwoFactorAuthRequiredError

class TwoFactorAuthRequiredException(
    val error: TwoFactorAuthRequiredError
) : NetworkErrorAdapterException() {

    /**
     * The HTTP code is always 200 here and is not taken from the wrapped error.
     */
    override fun toNetworkError(): SecondAuthFactorRequired {
        return SecondAuthFactorRequired(
            error.message,
            200,
            error.challengeToken,
            error.api5Host,
            error.methods
        )
    }
}
