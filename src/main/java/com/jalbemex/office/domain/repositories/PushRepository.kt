/*
 * Stores, reads and checks the push token and toggles notification subscription. getPushToken may
 * return null, which callers must handle.
 */
package com.jalbemex.office.domain.repositories

interface PushRepository {
    suspend fun savePushToken(token: String)
    suspend fun getPushToken(): String?
    suspend fun checkCurrentToken()
    suspend fun subscribeToNotification()
    suspend fun unsubscribeToNotification()
}
