/*
 * Request body whose "off" field is the negation of the constructor value.
 */
package com.zentarix.sdk.network.data.v4

import com.google.gson.annotations.SerializedName

class EnableVideoPreviewForCameraRequest(value: Boolean) {
    @SerializedName("off")
    val off: Boolean = !value
}
