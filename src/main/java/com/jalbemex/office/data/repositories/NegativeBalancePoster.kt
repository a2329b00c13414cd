/*
 * Fetches the negative balance from the repository and posts it to the repository's live data.
 */
package com.jalbemex.office.data.repositories

class NegativeBalancePoster(private val repository: MainRepositoryImpl) {
    suspend fun post() {
        repository._negativeBalance.postValue(repository.getNegativeBalance())
    }
}
