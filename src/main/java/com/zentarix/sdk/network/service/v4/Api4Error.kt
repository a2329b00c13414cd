/*
 * Holds a v4 error body parsed by Gson, where code takes the string alias and codeNumber the
 * numeric code; isAuthError is true if either the alias is BAD_SESSION or the number is 10002.
 */
package com.zentarix.sdk.network.service.v4

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.common.ApiBaseError

internal data class Api4Error(

    @SerializedName("message")
    override val message: String?,
    @SerializedName("code_alias")
    override val code: String,

    @SerializedName("code")
    val codeNumber: Int,

    @SerializedName("details")
    val details: JsonObject,
) : ApiBaseError() {

    override val isAuthError: Boolean
        get() = code == "BAD_SESSION" || codeNumber == 10002
}
