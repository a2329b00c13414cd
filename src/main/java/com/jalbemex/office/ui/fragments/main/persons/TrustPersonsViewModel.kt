/*
 * Holds the trust-person list for its screen: it exposes the repository's trustPersons, starts a
 * reload on creation, and shows loading around a delete. While blockMoreButton is true,
 * waitingForFinishBlocking runs a polling job that keeps reloading the list; setBlock(false) lets
 * that job finish and cancelJobs stops it at once.
 */
package com.jalbemex.office.ui.fragments.main.persons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TrustPersonsViewModel(val repository: MainRepository): BaseViewModel() {
    val trustPersons = repository.trustPersons

    private val _blockMoreButton = MutableLiveData(false)
    val blockMoreButton: LiveData<Boolean> = _blockMoreButton
    var waitingForFinishBlockingJob: Job? = null

    init {
        refreshTrustPersonsList()
    }

    fun refreshTrustPersonsList() {
        launch {
            repository.getTrustPersons()
        }
    }

    fun deletePerson(person: TrustPerson) {
        launch {
            stateLoading(true)
            repository.deleteTrustPerson(person)
            stateLoading(false)
        }
    }

    fun waitingForFinishBlocking() {
        // Cancelling the previous job first keeps at most one polling loop running at a time.
        waitingForFinishBlockingJob?.cancel()
        waitingForFinishBlockingJob = launch { trustPersonsCheckUnblocked() }
    }

    fun setBlock(isBlocked: Boolean) {
        _blockMoreButton.value = isBlocked
    }

    // Reloads the trust persons every 7 seconds while the more button stays blocked
    private suspend fun trustPersonsCheckUnblocked() {
        // As a do-while, this reloads at least once even if the button is already unblocked, and
        // it checks the flag only after each wait and reload.
        do {
            withContext(Dispatchers.IO) {
                delay(7000)
                repository.getTrustPersons()
            }
        } while (blockMoreButton.value == true)
    }

    fun cancelJobs(){
        waitingForFinishBlockingJob?.cancel()
        waitingForFinishBlockingJob = null
    }
}
