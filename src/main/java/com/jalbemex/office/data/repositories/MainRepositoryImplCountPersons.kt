package com.jalbemex.office.data.repositories

/** Returns the number of trust persons */
internal suspend fun MainRepositoryImpl.countPersons(): Int {
    // The Int from getTrustPersons is returned unchanged.
    return getTrustPersons()
}
