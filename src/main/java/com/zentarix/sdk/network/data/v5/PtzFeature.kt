/*
 * Maps raw PTZ feature strings to enum values; fromRaw throws IllegalArgumentException for any
 * string it does not list.
 */
package com.zentarix.sdk.network.data.v5

enum class PtzFeature {
  PTZ, PAN, RELATIVE_ZOOM, TILT, CENTER;

  companion object {
    fun fromRaw(raw: String) = when (raw) {
      "ptz" -> PTZ
      "ptz_pan" -> PAN
      "ptz_tilt" -> TILT
      "ptz_rzoom" -> RELATIVE_ZOOM
      "pan_center" -> CENTER
      else -> throw IllegalArgumentException("Unsupported ptz feature")
    }
  }
}
