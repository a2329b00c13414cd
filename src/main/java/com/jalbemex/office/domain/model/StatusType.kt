/*
 * Maps numeric status codes to the string resources for act and payment text and to a
 * dialog-visibility flag.
 */
package com.jalbemex.office.domain.model

import com.jalbemex.office.R

/**
 * Тип статуса: идентификаторы строк для акта и платежа и видимость диалогов
 */
enum class StatusType(val value: Int, val actIdString: Int, val paymentIdString: Int, val dialogsVisibility: Boolean) {
    SECOND_STATUS_TYPE(2, R.string.act_sent_sent, R.string.payment_payment_sent, true),
    THIRD_STATUS_TYPE(3, R.string.act_sent_sent, R.string.payment_payment_sent, true),
    FOURTH_STATUS_TYPE(4, R.string.act_sent_sent, R.string.payment_payment_sent, true),
    ERROR_STATUS_TYPE(0, R.string.error, R.string.error, false),;

    companion object {
        /**
         * Scans all constants linearly; an unknown code such as 1 or 5 falls back to
         * ERROR_STATUS_TYPE.
         */
        fun getByValue(value: Int) : StatusType {
            return values().find { it.value == value } ?: ERROR_STATUS_TYPE
        }
    }
}
