/*
 * A named grid of columns by rows whose items place cameras, filled by Gson from the listed keys.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

data class CameraLayout(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("owner") val owner: String?,
    @SerializedName("columns") val columns: Int,
    @SerializedName("rows") val rows: Int,
    @SerializedName("items") private val items: List<CameraLayoutItem>?
) {
    /**
     * Returns an empty list, never null, when items is missing or null.
     */
    fun getItems(): List<CameraLayoutItem> = items.orEmpty()
}
