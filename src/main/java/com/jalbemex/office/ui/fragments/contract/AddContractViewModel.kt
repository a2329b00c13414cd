/*
 * Runs repository.getPhones inside launch, with the loading state turned on before the call and
 * off after it returns. Results reach the fragment only through the repository's phones LiveData,
 * which is exposed unchanged.
 */
package com.jalbemex.office.ui.fragments.contract

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Phone
import com.jalbemex.office.domain.repositories.AddContractRepository
import com.jalbemex.office.ui.common.BaseViewModel

class AddContractViewModel(
    private val repository: AddContractRepository
) : BaseViewModel() {

    val phones: LiveData<List<Phone>> = repository.phones

    fun getPhones(contractId: String) {
        launch {
            stateLoading(true)
            repository.getPhones(contractId)
            stateLoading(false)
        }
    }
}
