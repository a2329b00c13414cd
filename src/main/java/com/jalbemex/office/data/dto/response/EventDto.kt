/*
 * Maps parsed event payloads into domain Event objects and wraps lists of them in a Result.
 * Missing strings become empty, and the integer ids go through orZero. The two timestamp fields
 * are passed through stringDateConverterWithZone.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName
import com.jalbemex.office.domain.model.Event
import com.jalbemex.office.domain.model.Result
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.stringDateConverterWithZone

data class EventDto(
    @SerializedName("object_id")
    val objectId: String?,
    @SerializedName("utc_dt")
    val utcDt: String?,
    @SerializedName("local_dt")
    val localDt: String?,
    @SerializedName("nav_event_id")
    val navEventId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("area")
    val area: String?,
    @SerializedName("area_name")
    val areaName: String?,
    @SerializedName("event_id")
    val eventId: Int?,
    @SerializedName("event_name")
    val eventName: String?,
    @SerializedName("zone_or_user")
    val zoneOrUser: String?
)

/**
 * Null entries in results are dropped before mapping, so the Result can hold fewer events than the
 * payload. If results itself is missing, the list is empty.
 */
fun ResultsDto.toResult(): Result {
    return Result(
        results = this.results?.filterNotNull()
            ?.map { it.toEvent() }
            ?: emptyList()
    )
}

fun EventDto.toEvent() = Event(
    objectId = this.objectId.orEmpty(),
    utcDt = this.utcDt?.let {
        stringDateConverterWithZone(
            it, DateFormat.UTC_Z,
            DateFormat.HOUR_MINUTES_DOTS
        )
    } ?: "",
    localDt = this.localDt?.let {
        // Both timestamps are read with the same UTC_Z input pattern. Only the output pattern
        // differs from the one used for utcDt.
        stringDateConverterWithZone(
            it,
            DateFormat.UTC_Z,
            DateFormat.DAY_FULL_MONTH_YEAR
        )
    } ?: "",
    navEventId = this.navEventId.orZero(),
    name = this.name.orEmpty(),
    address = this.address.orEmpty(),
    area = this.area.orEmpty(),
    areaName = this.areaName.orEmpty(),
    eventId = this.eventId.orZero(),
    eventName = this.eventName.orEmpty(),
    zoneOrUser = this.zoneOrUser.orEmpty()
)
