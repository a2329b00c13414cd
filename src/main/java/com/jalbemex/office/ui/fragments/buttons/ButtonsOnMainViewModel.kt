/*
 * Exposes the repository's widget list to the main-screen buttons UI and passes widget add/remove
 * toggles and position saves straight through to the repository.
 */
package com.jalbemex.office.ui.fragments.buttons

import androidx.lifecycle.LiveData

import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel

class ButtonsOnMainViewModel(private val repository: MainRepository) : BaseViewModel() {

  val widgets: LiveData<List<FacilityControls>> = repository.widgets
  /**
   * Read once when the view model is built, so later changes to the repository's current facility
   * are not seen here.
   */
  val facility: FacilityInfo? = repository.actualFacilityInfo.value

  fun deleteOrAddWidget(item: FacilityControls) = repository.deleteOrAddWidget(item)

  suspend fun saveWidgetsPosition(widgets: List<FacilityControls>) = repository.saveWidgetsPositions(widgets)

}
