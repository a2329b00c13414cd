/*
 * Groups a leaflet string with a list of UserDocument agreements, compared by content.
 */
package com.jalbemex.office.domain.model

data class UserDocuments(
    val leaflet: String,
    val agreements: List<UserDocument>
)
