/*
 * Sends a whole MotionDetector to the motion_detector plugin as a POST, turning its fields into
 * the options map.
 */
package com.zentarix.sdk.network.data.v5

import com.zentarix.sdk.network.utils.asFieldToValueMapWithRegardToSerializedName

internal class MotionDetectorUpdateRequest(motionDetector: MotionDetector) :
    PluginUpdateRequest("motion_detector", motionDetector.asFieldToValueMapWithRegardToSerializedName())
