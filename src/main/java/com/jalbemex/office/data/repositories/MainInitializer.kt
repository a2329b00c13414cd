/*
 * Loads the main data first, then selects the actual facility. It uses the given rid if that is
 * non-null and non-zero; otherwise it uses the first listed facility, and if the list is empty it
 * selects none.
 */
package com.jalbemex.office.data.repositories

class MainInitializer(
    private val repository: MainRepositoryImpl,
    private val facilityRid: Int?
) {
    suspend fun run() {
        repository.getMain()
        if (facilityRid != null && facilityRid != 0) {
            repository.getActualFacility(facilityRid)
        } else {
            repository.facilityList.firstOrNull()?.let {
                repository.getActualFacility(it.rid)
            }
        }
    }
}
