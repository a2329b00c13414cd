/*
 * Contract for fetching a push token by suspension and naming its push type.
 */
package com.jalbemex.office.utils

interface PushTokenManager {

    suspend fun get(): String
    fun getPushType(): String
}
