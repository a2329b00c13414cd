/*
 * Exposes the repository's documents LiveData and starts one document load per view model instance
 * through the base class's launch, so the fragment only observes.
 */
package com.jalbemex.office.ui.fragments.support.document

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Document
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel

class DocumentViewModel(val repository: SupportRepository) : BaseViewModel() {
    val documents: LiveData<List<Document>> = repository.documents

    init {
        launch {
            repository.getDocuments()
        }
    }
}
