/*
 * Shared JSON shape for messages: an id, from_object/from_agr and object/agreement references,
 * incoming and supervision flags, send and read times as strings, a subject and an action URL.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Open so other message DTOs can extend it; every field defaults to null.
 */
open class BaseMessageDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("from_object") val fromObject: Int? = null,
    @SerializedName("from_agr") val fromAgr: Int? = null,
    @SerializedName("object") val currentObject: String? = null,
    @SerializedName("agreement") val agreement: String? = null,
    @SerializedName("is_incoming") val isIncoming: Boolean? = null,
    @SerializedName("supervisored") val supervisored: Boolean? = null,
    @SerializedName("sent_at") val sentAt: String? = null,
    @SerializedName("read_at") val readAt: String? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("action_url") val actionUrl: String? = null
)
