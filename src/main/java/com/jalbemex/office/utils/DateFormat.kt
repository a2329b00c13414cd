package com.jalbemex.office.utils

/**
 * Date patterns of the app. Most are SimpleDateFormat patterns read with the device locale;
 * UTC_Z and the patterns given to formatStringWithZone are read by Joda's DateTimeFormat.
 */
enum class DateFormat(val format: String) {
    YEAR("yyyy"),
    MONTH("LLLL"),
    HOUR("HH"),
    MINUTE("mm"),
    YEAR_MONTH("yyyy-MM"),
    YEAR_MONTH_DAY("yyyy-MM-dd"),
    DAY_MONTH_YEAR("dd.MM.yyyy"),
    DAY_MONTH_YEAR_G("dd.MM.yyyy 'г.'"),
    FILTER_DAY_MONTH_YEAR("dd.MM.yy"),
    SIMPLE("dd.MM.yyyy"),
    SIMPLE_SECOND("dd.MM.yyyy HH:mm:ss"),
    DATE_TIME("yyyy-MM-dd HH:mm:ss"),
    MONTH_YEAR("MM/yy"),
    MONTH_FULL_YEAR("LLLL yyyy"),
    YEAR_FULL_MONTH("yyyy, LLLL"),
    DAY_FULL_MONTH("d MMMM"),
    DAY_FULL_MONTH_YEAR("d MMMM yyyy"),
    DAY_OF_WEEK_MOUNT_YEAR("EE, d MMMM yyyy"),
    PLAYER_WITH_YEAR("dd MMMM yyyy"),
    PLAYER_WITHOUT_YEAR("dd MMMM"),
    HOUR_MINUTES_DOTS("HH:mm"),
    DATE_EVENT_NOTIFY("HH:mm:ss"),
    UTC("yyyy-MM-dd'T'HH:mm:ssXXX"),
    UTC_Z("yyyy-MM-dd'T'HH:mm:ss"),
    UTC_SHORT("yyyy-MM-dd'T'HH:mm:ss"),
    UTC_SSSSSS("yyyy-MM-dd'T'HH:mm:ss.SSSSSS"),
}
