package com.jalbemex.office.ui.fragments.stopIfStart

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class StopInfoIfStartViewModel(val repository: MainRepository) : BaseViewModel() {
  private val _result = SingleLiveEvent<String>()
  val result: LiveData<String> = _result
  /**
   * Loading is shown around the repository call. The server's result string, which only a
   * success gives, is posted to result. A failure posts nothing.
   */
  fun changeEndDate(date: String, periodId: String, objectId: String?){
    launch {
      stateLoading(true)
      val serverResult = repository.editActiveFrozen(date, periodId, objectId)
      stateLoading(false)
      if (serverResult != null) _result.postValue(serverResult)
    }
  }
}
