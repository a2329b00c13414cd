/*
 * Gson response for one agreement entry; every field is a nullable string, including the two
 * dates, which toUserDocument parses later.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * starting_date and signed_date are parsed with different DateFormat constants, so the two JSON
 * fields need not share a format.
 */
data class UserDocumentDto(@SerializedName("starting_date") val startingDate: String?,
                           @SerializedName("agreement_link") val agreementLink: String?,
                           @SerializedName("jure_name") val jureName: String?,
                           @SerializedName("client_name") val clientName: String?,
                           @SerializedName("signed_date") val signedDate: String?,
                           @SerializedName("agreement_hash") val agreementHash: String?,
                           @SerializedName("user_convention_file") val userConventionFile: String?,
                           @SerializedName("personal_data_consent_file") val personalDataConsentFile: String?,
                           @SerializedName("agreement_ext") val agreementExt: String?)
