/*
 * Maps HelpInfoDto to HelpInfo, dropping null articles and turning missing numbers and strings
 * into zero or empty.
 */
@file:JvmName("HelpInfoDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.HelpInfo
import com.jalbemex.office.utils.extensions.orZero

fun HelpInfoDto.toHelpInfo(): HelpInfo{
    return HelpInfo(
        articles = articles?.filterNotNull() ?: emptyList(),
        id = id.orZero(),
        level = level.orZero(),
        text = text.orEmpty(),
        title = title.orEmpty()

    )
}
