/*
 * Lists every TimeZones subtype in a fixed order; the getter builds a new list of fresh instances
 * on each read, so results from two reads are never equal by reference.
 */
package com.jalbemex.office.domain.enums

val zoneList: List<TimeZones>
    get() = listOf(
    TimeZones.Kaliningrad(),
    TimeZones.Moscow(),
    TimeZones.Samara(),
    TimeZones.Yekaterinburg(),
    TimeZones.Omsk(),
    TimeZones.Krasnoyarsk(),
    TimeZones.Irkutsk(),
    TimeZones.Yakutsk(),
    TimeZones.Vladivostok(),
    TimeZones.Magadan(),
    TimeZones.Kamchatka(),
)
