/*
 * Holds a user record as Gson parses it from JSON, binding each property to its JSON key through
 * SerializedName, so Kotlin names such as isStuff and phone differ from their keys.
 */
package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent or null key leaves null instead of failing the parse;
 * toUser supplies defaults before the app uses them.
 */
data class UserDto(
    @SerializedName("email")
    val email: String?,
    @SerializedName("is_active")
    val isActive: Boolean?,
    @SerializedName("is_staff")
    val isStuff: Boolean?,
    @SerializedName("is_spammer")
    val isSpammer: Boolean?,
    @SerializedName("is_installer")
    val isInstaller: Boolean?,
    @SerializedName("may_view_alarm_report")
    val mayViewAlarmReport: Boolean?,
    @SerializedName("may_view_video")
    val mayViewVideo: Boolean?,
    @SerializedName("tz")
    val tz: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("may_toggle_web_area_guard")
    val mayToggleWebAreaGuard: Boolean?,
    @SerializedName("terms_of_use")
    val termsOfUse: Boolean?,
    @SerializedName("has_vab")
    val hasVab: Boolean?,
    @SerializedName("masquerade")
    val masquerade: Boolean?,
    @SerializedName("mphone")
    val phone: String?,
    @SerializedName("pk")
    val pk: Int?,
)
