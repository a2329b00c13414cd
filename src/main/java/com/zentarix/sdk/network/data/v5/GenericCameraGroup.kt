package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.serialization.SingleElementAsCollectionDeserializer

/**
 * [GenericCameraGroup] represents a group of cameras united by the same model name alias.
 */
data class GenericCameraGroup(
    @SerializedName("id")
    val groupId: String,
    @SerializedName("aliases")
    @JsonAdapter(SingleElementAsCollectionDeserializer::class)
    val modelNames: Set<String>?,
)
