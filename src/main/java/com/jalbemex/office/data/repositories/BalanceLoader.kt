/*
 * Returns the repository's facility balance, which may be null.
 */
package com.jalbemex.office.data.repositories

import com.jalbemex.office.domain.model.Balance

class BalanceLoader(private val repository: MainRepositoryImpl) {
    suspend fun load(): Balance? {
        return repository.getBalanceFacility()
    }
}
