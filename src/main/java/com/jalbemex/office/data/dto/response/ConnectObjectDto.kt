/*
 * Gson-mapped response shape holding a nullable filter and name.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class ConnectObjectDto(
    @SerializedName("filter") val filter: String?,
    @SerializedName("name") val name: String?
)
