/*
 * Describes a fixed set of time zones, each as a pair of string resource ids: one for a display
 * name and one for the zone id text. Each subclass supplies its own pair as default constructor
 * arguments, so a no-argument call yields the standard ids while a caller may still pass others.
 * Both values are resource ids, not text, so they must be resolved through Android resources
 * before use.
 */
package com.jalbemex.office.domain.enums

import com.jalbemex.office.R

/**
 * The subclasses are classes rather than objects and do not override equals, so each call creates
 * a new instance and two Moscow() values are not equal; compare by type or by the ids instead.
 */
sealed class TimeZones(val name: Int, val timeZoneId: Int) {
    class Kaliningrad(
        name: Int = R.string.local_time_kaliningrad,
        timeZoneId: Int = R.string.local_time_kaliningrad_id
    ) : TimeZones(name, timeZoneId)

    class Moscow(
        name: Int = R.string.local_time_moscow,
        timeZoneId: Int = R.string.local_time_moscow_id
    ) : TimeZones(name, timeZoneId)

    class Samara(
        name: Int = R.string.local_time_samara,
        timeZoneId: Int = R.string.local_time_samara_id
    ) : TimeZones(name, timeZoneId)

    class Yekaterinburg(
        name: Int = R.string.local_time_yekaterinburg,
        timeZoneId: Int = R.string.local_time_yekaterinburg_id
    ) : TimeZones(name, timeZoneId)

    class Omsk(
        name: Int = R.string.local_time_omsk,
        timeZoneId: Int = R.string.local_time_omsk_id
    ) : TimeZones(name, timeZoneId)

    class Krasnoyarsk(
        name: Int = R.string.local_time_krasnoyarsk,
        timeZoneId: Int = R.string.local_time_krasnoyarsk_id
    ) : TimeZones(name, timeZoneId)

    class Irkutsk(
        name: Int = R.string.local_time_irkutsk,
        timeZoneId: Int = R.string.local_time_irkutsk_id
    ) : TimeZones(name, timeZoneId)

    class Yakutsk(
        name: Int = R.string.local_time_yakutsk,
        timeZoneId: Int = R.string.local_time_yakutsk_id
    ) : TimeZones(name, timeZoneId)

    class Vladivostok(
        name: Int = R.string.local_time_vladivostok,
        timeZoneId: Int = R.string.local_time_vladivostok_id
    ) : TimeZones(name, timeZoneId)

    class Magadan(
        name: Int = R.string.local_time_magadan,
        timeZoneId: Int = R.string.local_time_magadan_id
    ) : TimeZones(name, timeZoneId)

    class Kamchatka(
        name: Int = R.string.local_time_kamchatka,
        timeZoneId: Int = R.string.local_time_kamchatka_id
    ) : TimeZones(name, timeZoneId)
}
