/*
 * Carries the challenge token, host and auth methods a second-factor step needs; its code name is
 * null.
 */
package com.zentarix.sdk.network.data.error

import com.zentarix.sdk.network.data.v5.auth.AuthMethod

class SecondAuthFactorRequired(
    message: String,
    httpCode: Int,
    val challengeToken: String,
    val api5Host: String,
    val methods: List<AuthMethod>
) : GenericError(
    httpCode,
    null,
    message
)
