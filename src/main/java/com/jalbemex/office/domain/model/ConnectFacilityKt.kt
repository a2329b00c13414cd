/*
 * Each read builds new instances of all five facility kinds, so name edits don't persist between
 * reads.
 */
@file:JvmName("ConnectFacilityKt")

package com.jalbemex.office.domain.model

val connections: List<ConnectFacility>
    get() = listOf(
            ConnectFacility.SecurityRoom(),
            ConnectFacility.SecurityCottage(),
            ConnectFacility.SecurityBusiness(),
            ConnectFacility.SecurityAuto(),
            ConnectFacility.SecurityAlarm()
    )
