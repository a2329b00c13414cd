/*
 * Maps on/off/auto settings to their Gson string form and an optional boolean.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName

enum class AutoValue(val value: String) {

  @SerializedName("off")
  OFF("off"),

  @SerializedName("on")
  ON("on"),

  @SerializedName("auto")
  AUTO("auto");

  override fun toString(): String {
    return this.value
  }

  /**
   * AUTO gives null, so isOn is false for both OFF and AUTO.
   */
  fun toBoolean(): Boolean? = when (this) {
    ON -> true
    OFF -> false
    else -> null
  }

  fun isOn(): Boolean = toBoolean() == true
}
