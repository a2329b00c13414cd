/*
 * Exposes the support repository's region LiveData to the UI. At construction it launches one
 * coroutine that reads the dark-theme flag and then starts a region load.
 */
package com.jalbemex.office.ui.fragments.support

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Region
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel

class SupportViewModel(
  private val repository: SupportRepository,
  paymentRepository: PaymentRepository
) : BaseViewModel() {

  val region: LiveData<List<Region>> = repository.regions
  /**
   * Stays null until the theme check in the init coroutine returns.
   */
  var isDarkMode: Boolean? = null

  init {
    launch {
      isDarkMode = paymentRepository.checkIsDarkTheme()
      repository.getRegions()
    }
  }
}
