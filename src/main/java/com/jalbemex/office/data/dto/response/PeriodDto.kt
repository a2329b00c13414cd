/*
 * Gson-mapped period record carrying start, end and creation dates as strings, durations split
 * across this and next year, a reason with its key, and an editability flag.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so it lacks generated equals and copy; every property is
 * nullable and has no default.
 */
class PeriodDto(
    @SerializedName("comment_")
    val comment: String?,
    @SerializedName("future_period")
    val futurePeriod: Int?,
    @SerializedName("active_period")
    val activePeriod: Int?,
    @SerializedName("duration_on_this_year")
    val durationOnThisYear: Int?,
    @SerializedName("date_end")
    val dateEnd: String?,
    @SerializedName("date_start")
    val dateStart: String?,
    @SerializedName("editablePeroid")
    val editablePeriod: Boolean?,
    @SerializedName("date_create")
    val dateCreate: String?,
    @SerializedName("duration_on_next_year")
    val durationOnNextYear: Int?,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("pk")
    val pk: Int?,
    @SerializedName("reason_key")
    val reasonKey: String?,
)
