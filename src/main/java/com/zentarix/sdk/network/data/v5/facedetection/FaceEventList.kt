/*
 * Gson-mapped page of face events, with the faces they reference held in a map.
 */
package com.zentarix.sdk.network.data.v5.facedetection

import com.google.gson.annotations.SerializedName

data class FaceEventList(
    @SerializedName("faces") val faces: Map<String, Face>,
    @SerializedName("items") val items: List<FaceEvent>
)
