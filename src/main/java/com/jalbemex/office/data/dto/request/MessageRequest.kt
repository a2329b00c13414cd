/*
 * Gson message body; its private fields still serialize, since Gson reads fields reflectively, as
 * title, body, send_to_chief, tech_info and form_id.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class MessageRequest(
    @SerializedName("title")
    private var titleType: Int? = null,
    @SerializedName("body")
    private val text: String,
    @SerializedName("send_to_chief")
    private val forChief: Int?,
    @SerializedName("tech_info")
    private val techInfo: String,
    @SerializedName("form_id")
    private val formId: String?,
)
