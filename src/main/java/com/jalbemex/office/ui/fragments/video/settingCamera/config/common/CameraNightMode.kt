/*
 * Maps each night vision mode to its wire string and display label.
 */
package com.jalbemex.office.ui.fragments.video.settingCamera.config.common

import androidx.annotation.StringRes
import com.jalbemex.office.R

enum class CameraNightMode(
    val value: String,
    @StringRes val res: Int
) {
    ON("on", R.string.camera_settings_on),
    OFF("off", R.string.camera_settings_off),
    AUTO("auto", R.string.camera_settings_auto);

    companion object {
        /**
         * Matching is exact, so unknown, empty or differently cased strings fall back to OFF.
         */
        fun getByValue(value: String) = listOf(*values()).find {
            it.value == value
        } ?: OFF
    }
}
