/*
 * Public request body that wraps move and rzoom in the internal PtzOptionsBody, which Gson
 * serializes under "options".
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

class PtzOptionsRequestBody(
  move: String? = null,
  rzoom: Int? = null
) {
  @SerializedName("options")
  private val options: PtzOptionsBody = PtzOptionsBody(move, rzoom)
}
