/*
 * Passes on the repository's faq LiveData as is, and starts one getFaq load when created; results
 * reach observers only through that LiveData.
 */
package com.jalbemex.office.ui.fragments.support.faq

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Faq
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel

class SupportFaqViewModel(
    private val repository: SupportRepository
) : BaseViewModel() {
    val faq: LiveData<Pair<List<Faq>, List<Faq>>> = repository.faq

    init {
        launch {
            repository.getFaq()
        }
    }
}
