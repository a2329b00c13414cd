/*
 * Fetches one page of contracts; a null result is returned as is.
 */
package com.jalbemex.office.data.repositories

import com.jalbemex.office.domain.model.Contract
import com.jalbemex.office.domain.model.Main

internal suspend fun PaymentRepositoryImpl.contractsJobBlock(page: Int): Main<Contract>? {
    return requestContracts(page)
}
