/*
 * Gson model carrying two nullable URL strings, one for personal data and one for user terms.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

data class SigningPersonalDataDto(
        @SerializedName("person_data_url")
        val personData: String?,
        @SerializedName("user_terms_url")
        val userTerms: String?
)
