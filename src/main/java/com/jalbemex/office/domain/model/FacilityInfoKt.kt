/*
 * Decides whether a facility's controls are usable, by its status alone or also by a widget's
 * flag.
 */
@file:JvmName("FacilityInfoKt")

package com.jalbemex.office.domain.model

/**
 * A null receiver or any of the five listed statuses disables control; every other status enables
 * it.
 */
fun FacilityInfo?.isEnabledControl() =
    this != null && status != "unknown" && status != "auto" && status != "only-panic-button" && status != "alert" && status != "frozen"

fun FacilityInfo.isEnabledControl(widget: Widget) =
    widget.isEnable && isEnabledControl()
