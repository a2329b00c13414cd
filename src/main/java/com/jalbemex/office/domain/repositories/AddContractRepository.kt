/*
 * Contract-linking operations: addContract and confirmCode return their results directly, while
 * getPhones returns nothing and exposes the phones only through the phones LiveData.
 */
package com.jalbemex.office.domain.repositories

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Phone

interface AddContractRepository {
    suspend fun addContract(phone: String, contractId: String): String?
    val phones: LiveData<List<Phone>>
    suspend fun getPhones(contractId: String)
    suspend fun confirmCode(rid: String, code: String): Boolean
}
