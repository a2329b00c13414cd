/*
 * Builds the navigation action from the zone-detection screen to the zone edit screen. It carries
 * the camera id, a default string, row and column counts, and a measured grid height. Each read of
 * arguments packs these into a new Bundle.
 */
package com.jalbemex.office.ui.fragments.video.zoneDetection

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class CameraZoneDetectionFragmentDirections private constructor() {
  companion object {
    fun actionCameraZoneDetectionToZoneDetectionEdit(
      cameraId: Int,
      defaultValue: String,
      rowCount: Int,
      columnCount: Int,
      measureGridHeight: Int
    ): NavDirections = ActionCameraZoneDetectionToZoneDetectionEdit(cameraId, defaultValue, rowCount,
        columnCount, measureGridHeight)
  }

  /**
   * This class is private, so callers obtain it only as NavDirections from the factory, and its
   * data-class equality compares all five values.
   */
  private data class ActionCameraZoneDetectionToZoneDetectionEdit(
    val cameraId: Int,
    val defaultValue: String,
    val rowCount: Int,
    val columnCount: Int,
    val measureGridHeight: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_cameraZoneDetection_to_zoneDetectionEdit

    override val arguments: Bundle
      get() {
        // The arguments are packed under their property names.
        val result = Bundle()
        result.putInt("cameraId", this.cameraId)
        result.putString("defaultValue", this.defaultValue)
        result.putInt("rowCount", this.rowCount)
        result.putInt("columnCount", this.columnCount)
        result.putInt("measureGridHeight", this.measureGridHeight)
        return result
      }
  }
}
