/*
 * Builds the fixed list of control tiles, each a FacilityControls subtype whose title and info
 * text come from the string resources of the given Context.
 */
package com.jalbemex.office.domain.model

import android.content.Context

import com.jalbemex.office.R

import okhttp3.internal.format

/**
 * Holds no state, so every call builds a fresh list.
 */
object Controls {

    /**
     * Returns nine entries in a fixed order, one per subtype. The video and KTS info strings each
     * go through format with an empty string as the only argument. Balance starts with empty info
     * and agreement number, so these entries carry no real values yet.
     */
    fun getControls(context: Context): List<FacilityControls> =
        listOf(
            FacilityControls.ControlFacility(
                title = context.getString(R.string.buttons_on_main_signal)
            ),
            FacilityControls.ControlZones(
                title = context.getString(R.string.buttons_on_main_zones)
            ),
            FacilityControls.ControlAlarm(
                info = context.getString(R.string.main_connected),
                title = context.getString(R.string.main_alarm_button)
            ),
            FacilityControls.ControlVideo(
                info = format(context.getString(R.string.main_camera_count), ""),
                title = context.getString(R.string.main_video_control),
            ),
            FacilityControls.ControlKts(
                info = format(context.getString(R.string.main_kts_count), ""),
                title = context.getString(R.string.main_kts_control),
            ),
            FacilityControls.ControlHistory(
                title = context.getString(R.string.main_event_story),
            ),
            FacilityControls.ControlPerson(
                title = context.getString(R.string.main_trusted_person)
            ),
            FacilityControls.Balance(
                title = context.getString(R.string.main_balance),
                info = "",
                agreementNumber = "",
            ),
            FacilityControls.Commands(
                title = context.getString(R.string.main_commands)
            ),
        )
}
