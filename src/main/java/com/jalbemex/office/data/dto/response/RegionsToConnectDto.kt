/*
 * Gson model of a region offered for connection, with a nullable id, web domain and city name.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class RegionsToConnectDto (
        @SerializedName("id")
        val id: Int?,
        @SerializedName("webdomain")
        val webdomain: String?,
        @SerializedName("name_city")
        val nameCity: String?
)
