/*
 * Request body with one camera id, sent by Gson as camera_id.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

open class CameraIdRequest(@SerializedName("camera_id") open val cameraId: String)
