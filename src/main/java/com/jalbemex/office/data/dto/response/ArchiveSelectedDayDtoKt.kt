/*
 * Maps a nullable selected-day DTO to ArchiveSelectedDay; a null receiver still builds a model
 * from orZero results.
 */
@file:JvmName("ArchiveSelectedDayDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.ArchiveSelectedDay
import com.jalbemex.office.utils.extensions.orZero

fun ArchiveSelectedDayDto?.toArchiveCurrentDay() = ArchiveSelectedDay(
    type = this?.type.orZero(),
    startTime = this?.startTime.orZero(),
    duration = this?.duration.orZero()
)
