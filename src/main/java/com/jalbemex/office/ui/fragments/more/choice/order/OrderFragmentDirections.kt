/*
 * Builds the navigation action from the order screen to the device info dialog, passing one
 * DeviceInfo under the "device" key. The action class is private, so callers can only obtain it
 * through the companion factory, typed as plain NavDirections.
 */
package com.jalbemex.office.ui.fragments.more.choice.order

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.jalbemex.office.R
import com.jalbemex.office.domain.model.DeviceInfo

import java.io.Serializable

class OrderFragmentDirections private constructor() {
    private data class ActionOrderFragmentToDeviceInfoDialog(
        val device: DeviceInfo
    ) : NavDirections {
        override val actionId: Int = R.id.action_orderFragment_to_deviceInfoDialog
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The storage form is chosen at runtime from DeviceInfo's class. Parcelable is
                // checked first, so a type implementing both interfaces is stored as Parcelable. A
                // type implementing neither throws only when arguments is read, not when the
                // action is created.
                if (Parcelable::class.java.isAssignableFrom(DeviceInfo::class.java)) {
                    result.putParcelable("device", this.device as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeviceInfo::class.java)) {
                    result.putSerializable("device", this.device as Serializable)
                } else {
                    throw UnsupportedOperationException(DeviceInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionOrderFragmentToDeviceInfoDialog(device: DeviceInfo): NavDirections =
                ActionOrderFragmentToDeviceInfoDialog(device)
    }
}
