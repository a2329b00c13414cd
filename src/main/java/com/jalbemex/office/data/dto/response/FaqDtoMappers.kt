/*
 * Converts FAQ responses into domain models: toMainMeta maps the list envelope and calls toFaq for
 * each entry. JvmName makes Java see these functions under the class FaqDtoKt.
 */
@file:JvmName("FaqDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Faq
import com.jalbemex.office.domain.model.MainMeta
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orToday
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.toDate

/**
 * A null objects list becomes empty, and null entries are dropped instead of mapped.
 */
fun MainMetaDto<FaqDto>.toMainMeta(): MainMeta<Faq> {
    return MainMeta(
        meta = meta.toMeta(),
        catLink = catLink ?: "",
        objects = objects?.mapNotNull { it?.toFaq() } ?: emptyList()
    )
}

fun FaqDto.toFaq(): Faq {
    // Missing strings become "", flags false and numbers zero. For date, everything from the last
    // dot on is cut before parsing with UTC_SHORT; a null result falls back to today.
    return Faq(
        aboutLk = aboutLk.orFalse(),
        answer = answer ?: "",
        date = date?.substringBeforeLast(".")?.toDate(DateFormat.UTC_SHORT).orToday(),
        group = group ?: "",
        id = id.orZero(),
        name = name ?: "",
        publish = publish.orFalse(),
        question = question ?: "",
        resourceUri = resourceUri ?: "",

        )
}
