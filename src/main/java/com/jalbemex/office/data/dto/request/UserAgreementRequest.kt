/*
 * Gson request body with a single boolean sent under the "terms_of_use" key.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class UserAgreementRequest(
    @SerializedName("terms_of_use")
    val termsOfUse: Boolean,
)
