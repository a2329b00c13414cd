/*
 * Carries the five navigation arguments for the zone-detection edit screen and converts them to
 * and from a Bundle or a SavedStateHandle. Each writer stores a field under a key equal to its
 * property name, and the matching reader looks up those same keys, so changing a key on one side
 * only makes the reader throw. Both readers require all five keys and reject null values, throwing
 * IllegalArgumentException instead of falling back to a default.
 */
package com.jalbemex.office.ui.fragments.video.zoneDetectionEdit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Immutable holder in which defaultValue is the only reference-typed field and is non-null; no
 * range is enforced, so zero or negative counts and heights pass through unchanged.
 */
data class CameraZoneDetectionEditFragmentArgs(
    val cameraId: Int,
    val defaultValue: String,
    val rowCount: Int,
    val columnCount: Int,
    val measureGridHeight: Int,
) : NavArgs {
    /**
     * Uses the typed putInt and putString setters so that fromBundle can read the same keys back
     * with getInt and getString; a round trip gives an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("cameraId", cameraId)
        result.putString("defaultValue", defaultValue)
        result.putInt("rowCount", rowCount)
        result.putInt("columnCount", columnCount)
        result.putInt("measureGridHeight", measureGridHeight)
        return result
    }

    /**
     * Stores the values boxed; fromSavedStateHandle reads them back as nullable types and
     * null-checks each one.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("cameraId", cameraId)
        result.set("defaultValue", defaultValue)
        result.set("rowCount", rowCount)
        result.set("columnCount", columnCount)
        result.set("measureGridHeight", measureGridHeight)
        return result
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraZoneDetectionEditFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.setClassLoader(CameraZoneDetectionEditFragmentArgs::class.java.classLoader)
            val __cameraId : Int
            // The key is checked first because getInt returns 0 for a missing key, which could not
            // be told apart from a real id of 0.
            if (bundle.containsKey("cameraId")) {
                __cameraId = bundle.getInt("cameraId")
            } else {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }
            val __defaultValue : String?
            if (bundle.containsKey("defaultValue")) {
                __defaultValue = bundle.getString("defaultValue")
                // A present key can still hold null, which getString returns as null; that case is
                // rejected separately from a missing key.
                if (__defaultValue == null) {
                    throw IllegalArgumentException("Argument \"defaultValue\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"defaultValue\" is missing and does not have an android:defaultValue")
            }
            val __rowCount : Int
            // Missing rowCount, columnCount or measureGridHeight each throw; there is no partial
            // result.
            if (bundle.containsKey("rowCount")) {
                __rowCount = bundle.getInt("rowCount")
            } else {
                throw IllegalArgumentException("Required argument \"rowCount\" is missing and does not have an android:defaultValue")
            }
            val __columnCount : Int
            if (bundle.containsKey("columnCount")) {
                __columnCount = bundle.getInt("columnCount")
            } else {
                throw IllegalArgumentException("Required argument \"columnCount\" is missing and does not have an android:defaultValue")
            }
            val __measureGridHeight : Int
            if (bundle.containsKey("measureGridHeight")) {
                __measureGridHeight = bundle.getInt("measureGridHeight")
            } else {
                throw IllegalArgumentException("Required argument \"measureGridHeight\" is missing and does not have an android:defaultValue")
            }
            return CameraZoneDetectionEditFragmentArgs(__cameraId, __defaultValue, __rowCount,
                    __columnCount, __measureGridHeight)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CameraZoneDetectionEditFragmentArgs {
            // Declared nullable because reading the handle gives a nullable value; a key mapped to
            // null is rejected apart from an absent key.
            val __cameraId : Int?
            if (savedStateHandle.contains("cameraId")) {
                __cameraId = savedStateHandle["cameraId"]
                if (__cameraId == null) {
                    throw IllegalArgumentException("Argument \"cameraId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cameraId\" is missing and does not have an android:defaultValue")
            }
            val __defaultValue : String?
            if (savedStateHandle.contains("defaultValue")) {
                __defaultValue = savedStateHandle["defaultValue"]
                if (__defaultValue == null) {
                    throw IllegalArgumentException("Argument \"defaultValue\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"defaultValue\" is missing and does not have an android:defaultValue")
            }
            val __rowCount : Int?
            if (savedStateHandle.contains("rowCount")) {
                __rowCount = savedStateHandle["rowCount"]
                if (__rowCount == null) {
                    throw IllegalArgumentException("Argument \"rowCount\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rowCount\" is missing and does not have an android:defaultValue")
            }
            val __columnCount : Int?
            if (savedStateHandle.contains("columnCount")) {
                __columnCount = savedStateHandle["columnCount"]
                if (__columnCount == null) {
                    throw IllegalArgumentException("Argument \"columnCount\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"columnCount\" is missing and does not have an android:defaultValue")
            }
            val __measureGridHeight : Int?
            if (savedStateHandle.contains("measureGridHeight")) {
                __measureGridHeight = savedStateHandle["measureGridHeight"]
                if (__measureGridHeight == null) {
                    throw IllegalArgumentException("Argument \"measureGridHeight\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"measureGridHeight\" is missing and does not have an android:defaultValue")
            }
            // The earlier null checks let the nullable locals be passed to the non-null
            // constructor parameters here.
            return CameraZoneDetectionEditFragmentArgs(__cameraId, __defaultValue, __rowCount,
                    __columnCount, __measureGridHeight)
        }
    }
}
