/*
 * Starts discount loading in the repository and passes the repository's discount LiveData straight
 * to the fragment.
 */
package com.jalbemex.office.ui.fragments.more.discount

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Discount
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel

class DiscountViewModel(
    private val repository: MoreRepository
): BaseViewModel() {

    fun initList() {
        launch {
            // The list reaches observers only through repository.discount.
            repository.getDiscounts()
        }
    }

    val discount: LiveData<List<Discount>> = repository.discount
}
