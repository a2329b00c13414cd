/*
 * Converts payment-method DTOs, each possibly null, into domain models, with nested offline and
 * autopay DTOs handed to their own null-tolerant mappers.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.AutoPay
import com.jalbemex.office.domain.model.OfflinePayment
import com.jalbemex.office.domain.model.PaymentMethods
import com.jalbemex.office.utils.extensions.orFalse

/**
 * The sbp flag lands in isAutoSbpEnable, and recomended has all whitespace stripped, so "12 345"
 * becomes "12345".
 */
fun PaymentMethodsDto?.toPaymentMethods(): PaymentMethods = PaymentMethods(
    abonentIsJure = this?.abonentIsJure.orFalse(),
    abonentId = this?.abonentId.orEmpty(),
    name = this?.name.orEmpty(),
    offline = this?.offline.toOfflinePayment(),
    mayPayOnline = this?.mayPayOnline.orFalse(),
    isDmm = this?.isDmm.orFalse(),
    recomended = this?.recomended?.replace("\\s".toRegex(), "").orEmpty(),
    autopay = this?.autopay.toAutoPay(),
    mayPaySbp = this?.mayPaySbp.orFalse(),
    isAutoSbpEnable = this?.sbp.orFalse()
)

fun OfflinePaymentDto?.toOfflinePayment(): OfflinePayment = OfflinePayment(
    bank = this?.bank.orEmpty()
)

/**
 * Each field is unwrapped on its own, so a null DTO still yields an AutoPay whose text fields are
 * empty.
 */
fun AutoPayDto?.toAutoPay(): AutoPay = AutoPay(
    enabled = this?.enabled.orFalse(),
    phone = this?.phone.orEmpty(),
    amount = this?.amount.orEmpty(),
    mayEnable = this?.mayEnable.orFalse(),
    cardnum = this?.cardnum.orEmpty()
)
