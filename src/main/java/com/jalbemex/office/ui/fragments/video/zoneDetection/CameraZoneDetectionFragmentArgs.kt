/*
 * Carries one required integer camera id into the zone-detection screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "cameraId". Both from-methods throw
 * IllegalArgumentException when the key is absent, so a built instance always holds a real Int.
 */
package com.jalbemex.office.ui.fragments.video.zoneDetection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CameraZoneDetectionFragmentArgs(
    val cameraId: Int
) : NavArgs {
    fun toBundle() = Bundle().also {
        it.putInt("cameraId", cameraId)
    }

    fun toSavedStateHandle() = SavedStateHandle().also {
        it["cameraId"] = cameraId
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraZoneDetectionFragmentArgs {
            bundle.classLoader = CameraZoneDetectionFragmentArgs::class.java.classLoader
            val __cameraId : Int
            // The key check comes first because getInt returns 0 for a missing key, which would be
            // indistinguishable from a camera with id 0.
            if (bundle.containsKey("cameraId")) {
                __cameraId = bundle.getInt("cameraId")
            } else {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }
            return CameraZoneDetectionFragmentArgs(__cameraId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraZoneDetectionFragmentArgs {
            val __cameraId : Int?
            if (savedStateHandle.contains("cameraId")) {
                // A SavedStateHandle can hold the key with a null value, so presence alone is not
                // enough and null is rejected separately.
                __cameraId = savedStateHandle["cameraId"]
                if (__cameraId == null) {
                    throw IllegalArgumentException("Argument \"cameraId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }
            return CameraZoneDetectionFragmentArgs(__cameraId)
        }
    }
}
