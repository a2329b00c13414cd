/*
 * Carries one event record, keeping its UTC and local times as separate strings.
 */
package com.jalbemex.office.domain.model

/**
 * Only isDateVisible can change after creation, and it starts as false.
 */
data class Event(
    val objectId: String,
    val utcDt: String,
    val localDt: String,
    val navEventId: Int,
    val name: String,
    val address: String,
    val area: String,
    val areaName: String,
    val eventId: Int,
    val eventName: String,
    val zoneOrUser: String,
    var isDateVisible: Boolean = false,
)
