/*
 * Gson model of one region with nullable fields.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys: clf_phone_service fills phone and clf_email_service
 * fills email.
 */
class RegionDto (
        @SerializedName("name_city")
        val nameCity: String?,
        @SerializedName("clf_phone_service")
        val phone: String?,
        @SerializedName("clf_email_service")
        val email: String?,
        @SerializedName("is_user_city")
        val isUserCity: Boolean?,
        @SerializedName("webdomain")
        val webDomain: String?
)
