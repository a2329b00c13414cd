/*
 * Models the kinds of controls that can be shown for a facility. Each subclass carries a drawable
 * resource id, info text, a title and two mutable enablement flags. ControlFacility and
 * ControlZones are the only kinds with a default position, 0 and 1, and the only ones
 * isControlSecurity reports as true. The other kinds leave position null and add their own mutable
 * data, such as cameras, a zone list, a count or an agreement number. Because info, position and
 * the flags are vars, callers can update a control in place after building it.
 */
package com.jalbemex.office.domain.model

import com.jalbemex.office.R

/**
 * info defaults to an empty string and position to null. Subclasses that skip position in the
 * super call keep that null.
 */
sealed class FacilityControls(
    val icon: Int,
    var info: String = "",
    val title: String,
    var position: Int? = null,
    var isWidgetEnabled: Boolean,
    var isEnableByOwner: Boolean
) {

    /**
     * Recomputed from the runtime type on every read, so it needs no stored state.
     */
    val isControlSecurity: Boolean
        get() = this is ControlFacility || this is ControlZones

    /**
     * Defaults position to 0, ahead of ControlZones at 1.
     */
    class ControlFacility(
        icon: Int = R.drawable.ic_signal,
        info: String = "",
        title: String = "",
        position: Int = 0,
        isWidgetEnabled: Boolean = true,
        isEnableByOwner: Boolean = true
    ) : FacilityControls(
        icon,
        info,
        title,
        position,
        isWidgetEnabled,
        isEnableByOwner
    )

    class ControlZones(
        icon: Int = R.drawable.ic_zones,
        info: String = "",
        title: String = "",
        position: Int = 1,
        isWidgetEnabled: Boolean = true,
        isEnableByOwner: Boolean = true
    ) : FacilityControls(
        icon,
        info,
        title,
        position,
        isWidgetEnabled,
        isEnableByOwner
    )

    /**
     * title has no default and must be given. isEnabled starts null, so it has three states:
     * unknown, true or false.
     */
    class ControlAlarm(
        icon: Int = R.drawable.ic_alert_button,
        info: String = "",
        title: String,
        var isEnabled: Boolean? = null,
        isWidgetEnabled: Boolean = true,
        isEnableByOwner: Boolean = true
    ) : FacilityControls(
        icon,
        info,
        title,
        isWidgetEnabled = isWidgetEnabled,
        isEnableByOwner = isEnableByOwner
    )

    /**
     * The only kind whose widget and owner flags both default to false. The camera list starts
     * empty.
     */
    class ControlVideo(
        icon: Int = R.drawable.ic_video,
        info: String = "",
        title: String = "",
        var cameras: List<Int> = emptyList(),
        isWidgetEnabled: Boolean = false,
        isEnableByOwner: Boolean = false
    ) : FacilityControls(
        icon,
        info,
        title,
        isWidgetEnabled = isWidgetEnabled,
        isEnableByOwner = isEnableByOwner
    )

    /**
     * ktsList starts empty, and both flags default to true.
     */
    class ControlKts(
        icon: Int = R.drawable.ic_kts,
        info: String = "",
        title: String = "",
        var ktsList: List<Zone> = emptyList(),
        isWidgetEnabled: Boolean = true,
        isEnableByOwner: Boolean = true
    ) : FacilityControls(
        icon,
        info,
        title,
        isWidgetEnabled = isWidgetEnabled,
        isEnableByOwner = isEnableByOwner
    )

    class ControlHistory(
        icon: Int = R.drawable.ic_story,
        info: String = "",
        title: String,
        isWidgetEnabled: Boolean = true,
        isEnableByOwner: Boolean = true
    ) : FacilityControls(
        icon,
        info,
        title,
        isWidgetEnabled = isWidgetEnabled,
        isEnableByOwner = isEnableByOwner
    )

    /**
     * count starts at 0, and title must be supplied.
     */
    class ControlPerson(
        icon: Int = R.drawable.ic_dostup,
        info: String = "",
        title: String,
        var count: Int = 0,
        isWidgetEnabled: Boolean = true,
        isEnableByOwner: Boolean = true
    ) : FacilityControls(
        icon,
        info,
        title,
        isWidgetEnabled = isWidgetEnabled,
        isEnableByOwner = isEnableByOwner
    )

    /**
     * Both title and agreementNumber must be supplied. count starts at 0, as in ControlPerson.
     */
    class Balance(
        icon: Int = R.drawable.ic_balance,
        info: String = "",
        title: String,
        var agreementNumber: String,
        var count: Int = 0,
        isWidgetEnabled: Boolean = true,
        isEnableByOwner: Boolean = true
    ) : FacilityControls(
        icon,
        info,
        title,
        isWidgetEnabled = isWidgetEnabled,
        isEnableByOwner = isEnableByOwner
    )

    /**
     * Adds no fields of its own beyond the base properties.
     */
    class Commands(
        icon: Int = R.drawable.ic_command,
        info: String = "",
        title: String,
        isWidgetEnabled: Boolean = true,
        isEnableByOwner: Boolean = true
    ) : FacilityControls(
        icon,
        info,
        title,
        isWidgetEnabled = isWidgetEnabled,
        isEnableByOwner = isEnableByOwner
    )
}
