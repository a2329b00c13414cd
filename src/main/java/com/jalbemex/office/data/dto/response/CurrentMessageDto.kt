package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * One opened message with its full body.
 */
class CurrentMessageDto(
    @SerializedName("body") val body: String? = null
) : BaseMessageDto()
