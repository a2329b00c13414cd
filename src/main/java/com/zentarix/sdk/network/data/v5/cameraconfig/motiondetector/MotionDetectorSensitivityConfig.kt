package com.zentarix.sdk.network.data.v5.cameraconfig.motiondetector

import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfigState

/**
 * @param value уровень чувствительности [minimum] - [maximum]
 * @param minimum минимально допустимый уровень чувствительности на камере
 * @param maximum макисмально доступный уровень чувствительности на камере
 * @param step - шаг, с каким меняются значения чувствительности на камере
 * @param state - текущее состояние конфига
 */
data class MotionDetectorSensitivityConfig(
    val value: Int,
    val minimum: Int,
    val maximum: Int,
    val step: Int,
    val state: CameraConfigState
)
