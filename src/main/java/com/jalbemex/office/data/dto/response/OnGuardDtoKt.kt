/*
 * Converts OnGuardDto to OnGuard; a null description becomes empty and a null status goes through
 * orZero.
 */
@file:JvmName("OnGuardDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.OnGuard
import com.jalbemex.office.utils.extensions.orZero

fun OnGuardDto.toOnGuard() = OnGuard(
    status = status.orZero(),
    description = description.orEmpty()
)
