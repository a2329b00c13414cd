/*
 * Describes an event query that Gson maps to JSON by the SerializedName keys and that Android can
 * pass between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order: user, startTime, endTime, eventTypes, delivered, skip, limit,
 * sources, lang, sortByTime. Each nullable non-string field is preceded by an int flag, 0 for null
 * and 1 for present, and collections then add their size before their items. The companion also
 * defines event type strings and gathers the tampering ones in tamperingEvents.
 */
package com.zentarix.sdk.network.data.v5

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zentarix.sdk.network.data.v4.EventSource
import java.util.Date

/**
 * Every field but sortByTime defaults to null, and sortByTime defaults to "desc".
 */
data class EventsFilter(
    @SerializedName("user")
    val user: String? = null,
    @SerializedName("start_time")
    val startTime: Date? = null,
    @SerializedName("end_time")
    val endTime: Date? = null,
    @SerializedName("types")
    val eventTypes: Set<String>? = null,
    @SerializedName("delivered")
    val delivered: Boolean? = null,
    @SerializedName("skip")
    val skip: Int? = null,
    @SerializedName("limit")
    val limit: Int? = null,
    @SerializedName("sources")
    val sources: List<EventSource>? = null,
    @SerializedName("lang")
    val lang: String? = null,
    @SerializedName("sort_by_time")
    val sortByTime: String = "desc"
) : Parcelable {
    companion object {

        /**
         * These are event type strings, and the five tampering ones are also collected in
         * tamperingEvents.
         */
        const val MOTION_STARTED_EVENT = "motion/started"
        const val SOUND_STARTED_EVENT = "sound/started"
        const val DOORBELL_CALL_STARTED_EVENT = "doorbell/call/started"
        const val SENSOR_ALERT_STARTED_EVENT = "sensor/alert/started"
        const val HIGH_BODY_TEMPERATURE_EVENT = "thermal/high_body_temperature"
        const val ANALYTICS_LINE_CROSSING_STARTED = "analytics/line_crossing/started"
        const val ANALYTICS_OBJECT_REMOVAL_STARTED = "analytics/object_removal/started"
        const val ANALYTICS_AREA_INVASION_STARTED = "analytics/area_invasion/started"
        const val ANALYTICS_LOITERING_STARTED = "analytics/loitering/started"
        const val STATUS_ONLINE_EVENT = "status/online"
        const val STATUS_OFFLINE_EVENT = "status/offline"
        const val SENSOR_VALUE_CHANGED_EVENT = "sensor/value_changed"
        const val ANALYTICS_TAMPERING_GLOBAL_SCENE_CHANGE_STARTED =
            "analytics/tampering/global_scene_change/started"
        const val ANALYTICS_TAMPERING_IMAGE_TOO_DARK_STARTED =
            "analytics/tampering/image_too_dark/started"
        const val ANALYTICS_TAMPERING_IMAGE_TOO_BRIGHT_STARTED =
            "analytics/tampering/image_too_bright/started"
        const val ANALYTICS_TAMPERING_SIGNAL_LOSS_STARTED =
            "analytics/tampering/signal_loss/started"
        const val ANALYTICS_TAMPERING_IMAGE_TOO_BLURRY_STARTED =
            "analytics/tampering/image_too_blurry/started"

        @JvmField
        val CREATOR: Parcelable.Creator<EventsFilter> = object : Parcelable.Creator<EventsFilter> {
            override fun createFromParcel(parcel: Parcel): EventsFilter =
                EventsFilter(
                    user = parcel.readString(),
                    startTime = parcel.readSerializable() as Date?,
                    endTime = parcel.readSerializable() as Date?,
                    eventTypes = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // LinkedHashSet keeps the order in which the writer iterated the elements.
                        val set = LinkedHashSet<String?>(size)
                        repeat(size) {
                            set.add(parcel.readString())
                        }
                        // readString returns String?, so the set is built nullable, and the cast
                        // relies on writeToParcel having written only strings taken from a
                        // Set<String>.
                        @Suppress("UNCHECKED_CAST")
                        set as Set<String>
                    },
                    delivered = if (parcel.readInt() == 0) null else {
                        // The Boolean travels as an int, and any nonzero value reads as true.
                        parcel.readInt() != 0
                    },
                    skip = if (parcel.readInt() == 0) null else {
                        parcel.readInt()
                    },
                    limit = if (parcel.readInt() == 0) null else {
                        parcel.readInt()
                    },
                    sources = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // Each EventSource reads its own fields from the same parcel in turn,
                        // mirroring it.writeToParcel in writeToParcel.
                        MutableList(size) {
                            EventSource.CREATOR.createFromParcel(parcel)
                        }
                    },
                    lang = parcel.readString(),
                    sortByTime = parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<EventsFilter?>(size)
        }

        val tamperingEvents = setOf(
            ANALYTICS_TAMPERING_GLOBAL_SCENE_CHANGE_STARTED,
            ANALYTICS_TAMPERING_IMAGE_TOO_DARK_STARTED,
            ANALYTICS_TAMPERING_IMAGE_TOO_BRIGHT_STARTED,
            ANALYTICS_TAMPERING_SIGNAL_LOSS_STARTED,
            ANALYTICS_TAMPERING_IMAGE_TOO_BLURRY_STARTED
        )
    }

    /**
     * A return of 0 declares that the parcel contains no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(user)
        // Dates are written as Serializable objects and read back with readSerializable plus a
        // cast.
        dest.writeSerializable(startTime)
        dest.writeSerializable(endTime)
        // The pattern here is flag, then size, then items, and createFromParcel reads these back
        // in exactly this order.
        if (eventTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventTypes.size)
            eventTypes.forEach {
                dest.writeString(it)
            }
        }
        if (delivered == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (delivered) 1 else 0)
        }
        if (skip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(skip)
        }
        if (limit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(limit)
        }
        if (sources == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sources.size)
            sources.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // lang and sortByTime are written last, so they must also be read last.
        dest.writeString(lang)
        dest.writeString(sortByTime)
    }
}
