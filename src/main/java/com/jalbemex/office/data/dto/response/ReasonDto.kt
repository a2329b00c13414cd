/*
 * Gson model of a key and description pair, both nullable.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

class ReasonDto (
        @SerializedName("key")
        val key: String?,
        @SerializedName("desc")
        val desc: String?
)
