/*
 * Internal holder for the optional move and rzoom values of a PTZ options body.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

internal data class PtzOptionsBody(
  @SerializedName("move")
  val move: String?,
  @SerializedName("rzoom")
  val rzoom: Int?,
)
