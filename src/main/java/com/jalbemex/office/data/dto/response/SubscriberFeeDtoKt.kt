/*
 * Accepts a null DTO or null map and gives an empty map instead.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.SubscriberFee

fun SubscriberFeeDto?.toSubscriberFee(): SubscriberFee {
    return SubscriberFee(detailed = this?.detailed ?: emptyMap())
}
