/*
 * Converts a discount listing response into MainMeta by building its Meta and each Discount with
 * its Cites. All three item mappers accept a null receiver, so a missing meta block or a null list
 * entry still yields a model with defaulted fields.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Cites
import com.jalbemex.office.domain.model.Discount
import com.jalbemex.office.domain.model.MainMeta
import com.jalbemex.office.domain.model.Meta
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orToday
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.toDate

/**
 * meta may be null; toMeta takes a nullable receiver and handles that case, so no safe call is
 * needed here.
 */
internal fun MainMetaDto<DiscountDto>.toMainMeta() = MainMeta(
    meta = meta.toMeta(),
    catLink = catLink.orEmpty(),
    objects = objects?.map { it.toDiscount() }.orEmpty()
)

internal fun MetaDto?.toMeta() = Meta(
    limit = this?.limit.orZero(),
    next = this?.next.orEmpty(),
    offset = this?.offset.orZero(),
    previous = this?.previous.orEmpty(),
    totalCount = this?.totalCount.orZero()
)

/**
 * A date is parsed with YEAR_MONTH_DAY only when its string is present. An absent string skips
 * parsing and goes straight to orToday, for both startDate and endDate.
 */
internal fun DiscountDto?.toDiscount() = Discount(
    aboutLk = this?.aboutLk.orFalse(),
    bigImage = this?.bigImage.orEmpty(),
    description = this?.description.orEmpty(),
    endDate = this?.endDate?.toDate(DateFormat.YEAR_MONTH_DAY).orToday(),
    id = this?.id.orZero(),
    image = this?.image.orEmpty(),
    name = this?.name.orEmpty(),
    resourceUri = this?.resourceUri.orEmpty(),
    cites = this?.cites?.map { it.toCites() }.orEmpty(),
    startDate = this?.startDate?.toDate(DateFormat.YEAR_MONTH_DAY).orToday(),
    text = this?.text.orEmpty(),
    unlimited = this?.unlimited.orFalse()
)

/**
 * toDiscount calls this for each cites entry; a null entry still produces a Cites with defaulted
 * fields.
 */
internal fun CitesDto?.toCites() = Cites(
    domain = this?.domain.orEmpty(),
    id = this?.id.orZero(),
    name = this?.name.orEmpty(),
    resourceUri = this?.resourceUri.orEmpty()
)
