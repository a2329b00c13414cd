/*
 * Maps each camera config option to the settings row that shows it, or to null for kinds with no
 * row.
 */
package com.jalbemex.office.ui.fragments.video.settingCamera.config

import com.jalbemex.office.R
import com.jalbemex.office.utils.UiText

/**
 * Notifications, sound detection, microphone and flip become switches bound to isEnable. Zone
 * detection becomes a button labelled on or off, and sound sensitivity shows its number as literal
 * text, so a value of 5 shows "5". Night mode shows its enum's label, and tariff becomes a titled
 * field. Any other subtype returns null, so callers must drop nulls.
 */
fun CameraConfigOption.toCameraConfigField(): CameraConfigField? = when (this) {
    is CameraConfigOption.Notifications -> CameraConfigField.Switch(
        R.string.camera_settings_notifications,
        isEnable,
        this
    )

    is CameraConfigOption.SoundDetectorEnable -> CameraConfigField.Switch(
        R.string.camera_settings_camera_motion_sound,
        isEnable,
        this
    )

    is CameraConfigOption.Microphone -> CameraConfigField.Switch(
        R.string.camera_settings_microphone,
        isEnable,
        this
    )

    is CameraConfigOption.UpsideDown -> CameraConfigField.Switch(
        R.string.camera_settings_flip,
        isEnable,
        this
    )

    is CameraConfigOption.MotionDetectorEnable -> CameraConfigField.Button(
        R.string.camera_settings_zone_detection,
        UiText.Resource(if (isEnable) R.string.camera_settings_on else R.string.camera_settings_off),
        this
    )

    is CameraConfigOption.SoundDetectorSensitivity -> CameraConfigField.Button(
        R.string.camera_settings_camera_sensitivity_sound,
        value = UiText.String(value.toString()),
        this
    )

    is CameraConfigOption.NightMode -> CameraConfigField.Button(
        R.string.camera_settings_night_vision,
        UiText.Resource(value.res),
        this
    )

    is CameraConfigOption.Tariff -> CameraConfigField.TitledField(
        R.string.camera_settings_tariff,
        value,
        this
    )

    else -> null
}
