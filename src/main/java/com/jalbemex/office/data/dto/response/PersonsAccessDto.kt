/*
 * Gson model for one person's access record, read from JSON by the keys in the SerializedName
 * annotations.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so toPersonAccess() fills in defaults before the data is used.
 */
data class PersonsAccessDto (
        @SerializedName("admin")
        var admin: Boolean?,
        @SerializedName("created_at")
        var createAt: String?,
        @SerializedName("manage")
        var manage: Boolean?,
        @SerializedName("from_user")
        var fromUser: String?,
        @SerializedName("vap")
        var vap: Boolean?,
        @SerializedName("email")
        var email: String?,
        @SerializedName("change_code")
        val changeCode: Boolean?

        )
