/*
 * Gson request body with an email and four boolean flags, changeCode sent as change_code; every
 * property is var, so instances can change after construction.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class PersonControlRequest(
    @SerializedName("email")
    var email: String,
    @SerializedName("admin")
    var admin: Boolean,
    @SerializedName("manage")
    var manage: Boolean,
    @SerializedName("vap")
    var vap: Boolean,
    @SerializedName("change_code")
    var changeCode: Boolean,
)
