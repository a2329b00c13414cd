package com.jalbemex.office.ui.fragments.stopIfStart

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class StopInfoIfStartViewModel(val repository: MainRepository) : BaseViewModel() {
  private val _result = SingleLiveEvent<String>()
  val result: LiveData<String> = _result
  /**
   * Loading is shown around the repository call. A non-null error string is posted to result.
   * Success posts nothing.
   */
  fun changeEndDate(date: String, periodId: String, objectId: String?){
    launch {
      stateLoading(true)
      val error = repository.editActiveFrozen(date, periodId, objectId)
      stateLoading(false)
      if (error != null) _result.postValue(error)
    }
  }
}
