/*
 * Holds the four navigation arguments of the video monitoring screen and converts them to and from
 * a Bundle or a SavedStateHandle under fixed string keys. The two writers and the two readers must
 * use the same keys: "idCameras", "currentId", "camera" and "openFromPush". Both readers require
 * the keys for idCameras and camera to be present. The values under those keys may still be null.
 * currentId falls back to 0 and openFromPush to false when their keys are absent. How camera is
 * stored depends on whether the CameraPushAction class implements Parcelable or Serializable, and
 * the code throws if it implements neither.
 */
package com.jalbemex.office.ui.fragments.video.monitoring

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.CameraPushAction
import java.io.Serializable

/**
 * As a data class with an IntArray property, equals compares idCameras by reference. Two args
 * holding equal but separate arrays are therefore not equal.
 */
data class VideoMonitoringFragmentArgs(
    val idCameras: IntArray?,
    val camera: CameraPushAction?,
    val currentId: Int = 0,
    val openFromPush: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putIntArray("idCameras", this.idCameras)
        result.putInt("currentId", this.currentId)
        // The check inspects the CameraPushAction class, not the instance, so the branch is fixed
        // for the type. A null camera is still written under "camera", which keeps the key present
        // for fromBundle.
        if (Parcelable::class.java.isAssignableFrom(CameraPushAction::class.java)) {
            result.putParcelable("camera", this.camera as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CameraPushAction::class.java)) {
            result.putSerializable("camera", this.camera as Serializable?)
        } else {
            // This branch runs only when CameraPushAction implements neither interface. In that
            // case every call fails, whatever the camera value is.
            throw UnsupportedOperationException(CameraPushAction::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("openFromPush", this.openFromPush)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("idCameras", this.idCameras)
        result.set("currentId", this.currentId)
        if (Parcelable::class.java.isAssignableFrom(CameraPushAction::class.java)) {
            result.set("camera", this.camera as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CameraPushAction::class.java)) {
            result.set("camera", this.camera as Serializable?)
        } else {
            throw UnsupportedOperationException(CameraPushAction::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("openFromPush", this.openFromPush)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoMonitoringFragmentArgs {
            // The class loader is set before any read so that a Parcelable camera can be
            // unmarshalled with this app's classes.
            bundle.classLoader = VideoMonitoringFragmentArgs::class.java.classLoader
            val __idCameras : IntArray?
            if (bundle.containsKey("idCameras")) {
                __idCameras = bundle.getIntArray("idCameras")
            } else {
                throw IllegalArgumentException("Required argument \"idCameras\" is missing and does not have an android:defaultValue")
            }
            val __currentId : Int
            // A missing currentId becomes 0, the same as the constructor default, so a bundle
            // without it still builds.
            if (bundle.containsKey("currentId")) {
                __currentId = bundle.getInt("currentId")
            } else {
                __currentId = 0
            }
            val __camera : CameraPushAction?
            if (bundle.containsKey("camera")) {
                if (Parcelable::class.java.isAssignableFrom(CameraPushAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(CameraPushAction::class.java)) {
                    // The untyped get is cast to CameraPushAction?. A different type stored under
                    // "camera" fails with a ClassCastException.
                    __camera = bundle.get("camera") as CameraPushAction?
                } else {
                    throw UnsupportedOperationException(CameraPushAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // camera has no default even though the property is nullable. A Bundle built
                // without this key throws, while a Bundle with a null value under the key is
                // accepted.
                throw IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue")
            }
            val __openFromPush : Boolean
            if (bundle.containsKey("openFromPush")) {
                __openFromPush = bundle.getBoolean("openFromPush")
            } else {
                __openFromPush = false
            }
            return VideoMonitoringFragmentArgs(__idCameras, __camera, __currentId, __openFromPush)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                VideoMonitoringFragmentArgs {
            val __idCameras : IntArray?
            if (savedStateHandle.contains("idCameras")) {
                __idCameras = savedStateHandle.get<IntArray?>("idCameras")
            } else {
                throw IllegalArgumentException("Required argument \"idCameras\" is missing and does not have an android:defaultValue")
            }
            // A nullable Int is used because the handle can hold null under a present key. Unlike
            // the Bundle path, such a null throws instead of becoming a value.
            val __currentId : Int?
            if (savedStateHandle.contains("currentId")) {
                __currentId = savedStateHandle["currentId"]
                if (__currentId == null) {
                    throw IllegalArgumentException("Argument \"currentId\" of type integer does not support null values")
                }
            } else {
                __currentId = 0
            }
            val __camera : CameraPushAction?
            if (savedStateHandle.contains("camera")) {
                if (Parcelable::class.java.isAssignableFrom(CameraPushAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(CameraPushAction::class.java)) {
                    // Only the key's presence is required here. A stored null passes through as a
                    // null camera.
                    __camera = savedStateHandle.get<CameraPushAction?>("camera")
                } else {
                    throw UnsupportedOperationException(CameraPushAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue")
            }
            val __openFromPush : Boolean?
            if (savedStateHandle.contains("openFromPush")) {
                // A present key holding null throws. Only an absent key falls back to false.
                __openFromPush = savedStateHandle["openFromPush"]
                if (__openFromPush == null) {
                    throw IllegalArgumentException("Argument \"openFromPush\" of type boolean does not support null values")
                }
            } else {
                __openFromPush = false
            }
            return VideoMonitoringFragmentArgs(__idCameras, __camera, __currentId, __openFromPush)
        }
    }
}
