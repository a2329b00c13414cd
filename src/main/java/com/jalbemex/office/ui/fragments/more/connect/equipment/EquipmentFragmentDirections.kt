/*
 * Builds the navigation actions that lead away from the equipment screen. One action opens the
 * device info dialog and carries a DeviceInfo under the key "device". The other opens the order
 * screen with no arguments. The constructor is private, so callers reach both actions only through
 * the companion functions.
 */
package com.jalbemex.office.ui.fragments.more.connect.equipment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.DeviceInfo
import java.io.Serializable

class EquipmentFragmentDirections private constructor() {
  private data class ActionEquipmentFragmentToDeviceInfoDialog(
    val device: DeviceInfo
  ) : NavDirections {
    override val actionId: Int = R.id.action_equipmentFragment_to_deviceInfoDialog

    /**
     * A new Bundle is built on each read, and it stores the device as Parcelable in preference to
     * Serializable.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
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
    fun actionEquipmentFragmentToDeviceInfoDialog(device: DeviceInfo): NavDirections =
        ActionEquipmentFragmentToDeviceInfoDialog(device)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument bundle.
     */
    fun actionEquipmentFragmentToDoOrderEquipmentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_equipmentFragment_to_doOrderEquipmentFragment)
  }
}
