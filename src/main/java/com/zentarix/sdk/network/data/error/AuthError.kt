package com.zentarix.sdk.network.data.error

open class AuthError(
    override val httpCode: Int,
    override val codeName: String,
    override val originMessage: String
) : NetworkError() {
    /**
     * A revoked token means the account was closed: refreshing it cannot help.
     */
    val isAccountDeactivated: Boolean get() = codeName == "TOKEN_REVOKED"
}
