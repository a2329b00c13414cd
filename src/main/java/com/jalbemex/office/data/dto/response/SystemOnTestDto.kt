/*
 * Wraps the optional test zone read from the response's "data" field.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class SystemOnTestDto(
    @SerializedName("data") val data: TestZoneDto?
)
