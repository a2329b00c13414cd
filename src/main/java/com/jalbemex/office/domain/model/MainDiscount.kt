/*
 * True when unlimited, or when aboutLk holds and now lies inclusively between startDate and
 * endDate.
 */
package com.jalbemex.office.domain.model

import java.util.Calendar

fun Discount.isEnableDiscount(): Boolean {
    val today = Calendar.getInstance().time
    return (aboutLk && startDate <= today && endDate >= today) || unlimited
}
