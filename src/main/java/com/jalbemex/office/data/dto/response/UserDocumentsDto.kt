/*
 * Gson response pairing a leaflet string with a nullable list of agreement entries.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class UserDocumentsDto(@SerializedName("leaflet") val leaflet: String?,
                            @SerializedName("agreements") val agreements: List<UserDocumentDto>?)
