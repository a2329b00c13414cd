/*
 * Gson response shape for a trusted person, with every property nullable so an absent JSON key
 * stays null until toTrustPerson fills it in.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * JSON phone1 and phone2 land in phone and mobilePhone.
 */
data class TrustPersonDto(@SerializedName("obj_pk") val objPk: Int?,
                          @SerializedName("number") val number: String?,
                          @SerializedName("name") val name: String?,
                          @SerializedName("phone1") val phone: String?,
                          @SerializedName("phone2") val mobilePhone: String?,
                          @SerializedName("email") val email: String?,
                          @SerializedName("sequence") val sequence: Int?,
                          @SerializedName("blocked") val blocked: Boolean?)
