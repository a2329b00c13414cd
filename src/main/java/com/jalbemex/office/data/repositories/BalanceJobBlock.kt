/*
 * Delegates the balance fetch, passing a null result through unchanged.
 */
package com.jalbemex.office.data.repositories

import com.jalbemex.office.domain.model.Balance

internal suspend fun PaymentRepositoryImpl.balanceJobBlock(): Balance? {
    return requestObjectsBalance()
}
