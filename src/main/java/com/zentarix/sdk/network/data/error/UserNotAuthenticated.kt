/*
 * Extends Throwable directly, not GenericError; MESSAGE is public for matching.
 */
package com.zentarix.sdk.network.data.error

class UserNotAuthenticated : Throwable(MESSAGE) {

    companion object {
        const val MESSAGE = "User is not authenticated - access token is null or empty"
    }
}
