/*
 * Converts a parsed UserDto into the domain User, replacing nulls so that User receives concrete
 * values.
 */
@file:JvmName("UserDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.User
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

/**
 * Strings go through orEmpty, so a null email, tz, name or phone becomes an empty string; the
 * Boolean flags go through orFalse and pk through orZero.
 */
fun UserDto.toUser() = User(
    email = email.orEmpty(),
    isActive = isActive.orFalse(),
    isStuff = isStuff.orFalse(),
    isSpammer = isSpammer.orFalse(),
    isInstaller = isInstaller.orFalse(),
    mayViewAlarmReport = mayViewAlarmReport.orFalse(),
    mayViewVideo = mayViewVideo.orFalse(),
    tz = tz.orEmpty(),
    name = name.orEmpty(),
    mayToggleWebAreaGuard = mayToggleWebAreaGuard.orFalse(),
    termsOfUse = termsOfUse.orFalse(),
    hasVab = hasVab.orFalse(),
    masquerade = masquerade.orFalse(),
    pk = pk.orZero(),
    phone = phone.orEmpty(),
)
