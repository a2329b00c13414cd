/*
 * Opens the SDK's private SharedPreferences file "pririnor_sdk"; Android returns the same instance
 * for each call with that name.
 */
package com.pririnor.pririnor_sdk.datasource.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Gives the SDK's own preference file.
 */
class MultiplatformSettingsWrapper(private val context: Context) {
    fun createSettings(): SharedPreferences =
        context.getSharedPreferences("pririnor_sdk", Context.MODE_PRIVATE)
}
