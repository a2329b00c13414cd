/*
 * Screen ViewModel for the discount details; it holds a MoreRepository but adds nothing beyond
 * BaseViewModel.
 */
package com.jalbemex.office.ui.fragments.more.discount.info

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel

class DiscountInfoViewModel(private val repository: MoreRepository) : BaseViewModel() {

}
