/*
 * Gives the filter history screen the payment repository's filter flag and its date selection.
 */
package com.jalbemex.office.ui.fragments.filterHistory

import com.jalbemex.office.domain.model.FilteredDate
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.ui.common.BaseViewModel

class FilterHistoryViewModel(private val repository: PaymentRepository) : BaseViewModel() {

    /**
     * Starts from the repository's value at construction, and the setter writes every change back
     * to the repository.
     */
    var isApplyFilter: Boolean = repository.isApplyFilter
        set(value) {
            field = value
            repository.isApplyFilter = value
        }

    fun getSelectedDate(filteredDate: FilteredDate) {
        repository.getSelectedDate(filteredDate)
    }

}
