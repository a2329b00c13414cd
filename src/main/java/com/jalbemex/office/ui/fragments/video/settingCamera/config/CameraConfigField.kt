/*
 * Models a camera settings row in three forms, each keeping the CameraConfigOption it came from.
 */
package com.jalbemex.office.ui.fragments.video.settingCamera.config

import androidx.annotation.StringRes
import com.jalbemex.office.utils.UiText

sealed class CameraConfigField(open val configOption: CameraConfigOption) {
    data class Switch(
        @StringRes val nameRes: Int,
        val isChecked: Boolean,
        override val configOption: CameraConfigOption
    ) : CameraConfigField(configOption)

    /**
     * Button carries UiText, so its value may be a resource or a literal string; TitledField
     * carries a plain String.
     */
    data class Button(
        @StringRes val nameRes: Int,
        val value: UiText,
        override val configOption: CameraConfigOption
    ) : CameraConfigField(configOption)

    data class TitledField(
        @StringRes val titleRes: Int,
        val value: String,
        override val configOption: CameraConfigOption
    ) : CameraConfigField(configOption)
}
