/*
 * Persists the chat session state in SharedPreferences, one key per value.
 */
package com.pririnor.pririnor_sdk.datasource.cache.multiplatform_settings

import android.content.SharedPreferences

/**
 * Keeps the client key of the chat session and the date (epoch seconds) of the newest fetched
 * message.
 */
interface PreferenceManager {
    var clientKey: String?
    var lastMessageDate: Long
    fun clearPreferences()
}

class PreferenceManagerImpl(private val settings: SharedPreferences) : PreferenceManager {
    /**
     * Setting null removes the key. apply() updates memory at once and writes to disk in the
     * background.
     */
    override var clientKey: String?
        get() = settings.getString(CLIENT_KEY, null)
        set(value) = settings.edit().putString(CLIENT_KEY, value).apply()

    /**
     * This is 0 when never set, so the first fetchNewMessages asks from epoch 0.
     */
    override var lastMessageDate: Long
        get() = settings.getLong(LAST_MESSAGE_DATE, 0)
        set(value) = settings.edit().putLong(LAST_MESSAGE_DATE, value).apply()

    override fun clearPreferences() {
        // Clears every key in this SharedPreferences file, not only these two.
        settings.edit().clear().apply()
    }

    private companion object {
        const val CLIENT_KEY = "client_key"
        const val LAST_MESSAGE_DATE = "last_message_date"
    }
}
