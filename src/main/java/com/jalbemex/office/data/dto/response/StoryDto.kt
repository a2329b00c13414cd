/*
 * Holds one story as Gson reads it from a response; every field is nullable, so missing JSON keys
 * stay null.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * The dates arrive as raw strings, and lastViewingDate is only checked for being null or not,
 * which marks the story as viewed.
 */
data class StoryDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("background_img_url") val backgroundImgUrl: String?,
    @SerializedName("base_img_url") val baseImageUrl: String?,
    @SerializedName("button_text") val buttonText: String?,
    @SerializedName("action_url") val actionUrl: String?,
    @SerializedName("start_dt") val startDate: String?,
    @SerializedName("end_dt") val endDate: String?,
    @SerializedName("notification_type") val notificationType: Int?,
    @SerializedName("last_viewing_date") val lastViewingDate: String?
)
