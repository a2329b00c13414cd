/*
 * Carries the one required navigation argument, a DeviceInfo, and converts it to and from a Bundle
 * or SavedStateHandle under the key "device". Each conversion picks the storage form at runtime:
 * Parcelable if DeviceInfo implements it, otherwise Serializable, otherwise it throws
 * UnsupportedOperationException. Both from methods also reject a missing key or a null value with
 * IllegalArgumentException, so a built instance always holds a non-null device.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.DeviceInfo
import java.io.Serializable

data class DeviceInfoDialogArgs(
    val device: DeviceInfo
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a DeviceInfo implementing both interfaces is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(DeviceInfo::class.java)) {
            // The cast is only reached after the runtime check confirms the interface, so it
            // cannot fail here.
            result.putParcelable("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeviceInfo::class.java)) {
            result.putSerializable("device", this.device as Serializable)
        } else {
            throw UnsupportedOperationException(DeviceInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DeviceInfo::class.java)) {
            // Uses the same order as toBundle, so both forms store the same kind of value under
            // the same key.
            result.set("device", this.device as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeviceInfo::class.java)) {
            result.set("device", this.device as Serializable)
        } else {
            throw UnsupportedOperationException(DeviceInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceInfoDialogArgs {
            // Set before reading so a Parcelable DeviceInfo is unmarshalled with this class's
            // loader rather than the default one.
            bundle.setClassLoader(DeviceInfoDialogArgs::class.java.classLoader)
            val __device : DeviceInfo?
            if (bundle.containsKey("device")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeviceInfo::class.java)) {
                    // Bundle.get returns whichever form was stored, so one cast covers both
                    // Parcelable and Serializable values.
                    __device = bundle.get("device") as DeviceInfo?
                } else {
                    throw UnsupportedOperationException(DeviceInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like a missing key, keeping device
                // non-null.
                if (__device == null) {
                    throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
            }
            return DeviceInfoDialogArgs(__device)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DeviceInfoDialogArgs {
            // Unlike fromBundle, no class loader is set here; the value is read directly from the
            // handle.
            val __device : DeviceInfo?
            if (savedStateHandle.contains("device")) {
                if (Parcelable::class.java.isAssignableFrom(DeviceInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeviceInfo::class.java)) {
                    __device = savedStateHandle.get<DeviceInfo?>("device")
                } else {
                    throw UnsupportedOperationException(DeviceInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__device == null) {
                    throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
            }
            return DeviceInfoDialogArgs(__device)
        }
    }
}
