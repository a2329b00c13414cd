/*
 * Holds an account's email, name, phone, time zone, numeric pk and boolean flags.
 */
package com.jalbemex.office.domain.model

import android.net.Uri

/**
 * Every field is fixed at construction except avatar, which starts null and can be set later.
 */
class User(
    val email: String,
    val isActive: Boolean,
    val isStuff: Boolean,
    val isSpammer: Boolean,
    val isInstaller: Boolean,
    val mayViewAlarmReport: Boolean,
    val mayViewVideo: Boolean,
    val tz: String,
    val name: String,
    val mayToggleWebAreaGuard: Boolean,
    val termsOfUse: Boolean,
    val hasVab: Boolean,
    val masquerade: Boolean,
    val pk: Int,
    val phone: String,
    var avatar: Uri? = null
)
