/*
 * Exposes the repository's region LiveData and starts one region load per view model instance
 * through the base class's launch, so the view only observes.
 */
package com.jalbemex.office.ui.fragments.support.contact

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Region
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel

class SupportContactViewModel(private val repository: SupportRepository) : BaseViewModel() {

    val regions: LiveData<List<Region>> = repository.regions

    init {
        launch {
            repository.getRegions()
        }
    }
}
