/*
 * Holds the motion detector's on/off flag with its sync state.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig.motiondetector

import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfigState

data class MotionDetectorMainConfig(val isEnabled: Boolean, val state: CameraConfigState)
