package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * One entry of the chat or notification list; the list shows only the short description.
 */
class MessageDto(
    @SerializedName("short_description") val shortDescription: String? = null
) : BaseMessageDto()
