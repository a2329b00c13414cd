/*
 * Loads the user's documents once, when the view model is created, and exposes them read-only
 * through documents while the loading state is switched on and off around the fetch.
 */
package com.jalbemex.office.ui.fragments.more.my_documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.model.UserDocuments
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel
import kotlinx.coroutines.Job

class MyDocumentsViewModel(
    private val moreRepository: MoreRepository
) : BaseViewModel() {
    private var _documents = MutableLiveData<UserDocuments>()
    val documents: LiveData<UserDocuments> = _documents

    init {
        loadDocuments()
    }

    private fun loadDocuments(): Job = launch {
        stateLoading(true)
        val documents = moreRepository.getUserDocuments()
        // A null result leaves documents unchanged, so observers get no call; postValue can be
        // called from any thread.
        documents?.let { _documents.postValue(it) }
        stateLoading(false)
    }
}
