/*
 * Runs the kts repository calls in coroutines and publishes each result as a one-off event,
 * exposed to observers as read-only LiveData. A TestZone delivered by ktsCheck is what
 * stopCheckKts later takes to fetch that check's signals.
 */
package com.jalbemex.office.ui.fragments.main.kts

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.model.Signal
import com.jalbemex.office.domain.model.TestZone
import com.jalbemex.office.domain.model.Zone
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class KtsViewModel(
  private val repository: MainRepository
) : BaseViewModel() {
  private val _ktsvCheck = SingleLiveEvent<Boolean>()

  fun ktsvCheck() {
    launch {
      // Loading is switched on before the repository call and off after it returns, before the
      // result is posted.
      stateLoading(true)
      val result = repository.ktsvCheck()
      stateLoading(false)
      // postValue lets the result be set from whatever thread the coroutine runs on.
      _ktsvCheck.postValue(result)
    }
  }

  private val _ktsCheck = SingleLiveEvent<TestZone>()

  fun ktsCheck(kts: Zone) {
    launch {
      stateLoading(true)
      val result = repository.ktsCheck(kts)
      stateLoading(false)
      _ktsCheck.postValue(result)
    }
  }

  private val _signals = SingleLiveEvent<List<Signal>>()
  /**
   * Unlike the two checks above, this call does not change the loading state.
   */
  fun stopCheckKts(testZone: TestZone) {
    launch {
      repository.stopCheckKts(testZone).let {
        // A null response or null signals becomes an empty list, so observers always receive a
        // list.
        _signals.postValue(it?.signals ?: emptyList())
      }
    }
  }

  val ktsvCheck: LiveData<Boolean> get() = _ktsvCheck
  val ktsCheck: LiveData<TestZone> get() = _ktsCheck
  val signals: LiveData<List<Signal>> get() = _signals
  /**
   * Passed straight through from the repository, not wrapped in a one-off event.
   */
  val actualFacility: LiveData<FacilityInfo> = repository.actualFacilityInfo
}
