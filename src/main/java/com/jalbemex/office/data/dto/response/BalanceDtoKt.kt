/*
 * Maps BalanceDto to Balance, turning a null map or list into an empty one.
 */
@file:JvmName("BalanceDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Balance

fun BalanceDto.toBalance() = Balance(
    detailed = this.detailed ?: emptyMap(),
    mmArg = this.mmArg ?: listOf()
)
