package com.jalbemex.office.utils.extensions

import android.widget.ImageView
import com.jalbemex.office.domain.model.Balance
import com.jalbemex.office.domain.model.SubscriberFee
import com.jalbemex.office.utils.DateFormat
import java.util.Date

// The extensions of this package in the form parts of the app call them: the receiver as the
// first argument. Each one hands on to its extension.

fun orFalse(value: Boolean?): Boolean = value.orFalse()

fun orZero(value: Long?): Long = value.orZero()

fun getDp(value: Int): Int = value.getDp()

fun getDpf(value: Int): Float = value.getDpf()

fun getDpf(value: Float): Float = value.getDpf()

fun getDirectionY(value: Float, pivot: Float = 0f) = value.getDirectionY(pivot)

fun getBalance(balance: Balance?, agreementNumber: String?): String = balance.getBalance(agreementNumber)

fun getFee(fee: SubscriberFee?, agreementNumber: String?): String = fee.getFee(agreementNumber)

fun setTint(view: ImageView, color: Int) = view.setTint(color)

fun updateIcon(view: ImageView, iconId: Int) = view.updateIcon(iconId)

fun isValidURl(value: String): Boolean = value.isValidURl()

/**
 * A null token gives "Bearer " with nothing after it.
 */
fun toBearerToken(token: String?): String = token.orEmpty().toBearerToken()

fun formatString(date: Date, to: DateFormat): String = date.formatString(to)

/**
 * A null value gives "".
 */
fun stringDateConverter(value: String?, from: DateFormat, to: DateFormat): String =
    value?.stringDateConverter(from, to).orEmpty()

fun stringDateConverterWithZone(value: String, from: DateFormat, to: DateFormat): String =
    value.stringDateConverterWithZone(from, to)
