/*
 * Sends an add or edit request for a trusted person through MainRepository inside a coroutine and
 * publishes the result as a single-shot event. Loading state is switched on before the repository
 * call and off after it returns.
 */
package com.jalbemex.office.ui.fragments.main.persons.actiopPerson

import androidx.lifecycle.LiveData
import com.jalbemex.office.data.dto.request.TrustPersonRequest
import com.jalbemex.office.domain.model.PersonActionResult
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class ActionWithPersonViewModel(private val repository: MainRepository) : BaseViewModel() {

  private val _personActionResult = SingleLiveEvent<PersonActionResult>()
  val personActionResult: LiveData<PersonActionResult> = _personActionResult

  fun addOrEdit(isAdd: Boolean, person: TrustPersonRequest, number: String) {
    launch {
      stateLoading(true)
      val result = repository.addOrEditPerson(isAdd, person, number)
      stateLoading(false)
      // postValue delivers the result on the main thread whichever dispatcher the coroutine ran
      // on.
      _personActionResult.postValue(result)
    }
  }
}
