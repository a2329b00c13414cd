package com.jalbemex.office.ui.fragments.stopControl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.enums.ResumeFrozenResult
import com.jalbemex.office.domain.model.FrozenInfo
import com.jalbemex.office.domain.model.HelpInfo
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel

class StopControlViewModel(val repository: MainRepository) : BaseViewModel() {
    var targetObjectId: String? = null

    val frozenInfo: LiveData<FrozenInfo> = repository.frozenInfo

    val helpInfo: LiveData<HelpInfo> = repository.helpInfo

    val resumeFrozenStatus: LiveData<ResumeFrozenResult> = repository.resumeFrozenStatus
    private val _showResumeProgress = MutableLiveData<Boolean>()
    val showResumeProgress: LiveData<Boolean>
        get() = _showResumeProgress

    /**
     * A value that was never posted (null) counts as not loading, so this is false until a resume
     * starts.
     */
    fun isUnfreezeLoading() = showResumeProgress.value == true

    fun initContent(objectId: String?) {
        // Kept so that the disable and delete calls act on the same object. It may be null.
        targetObjectId = objectId
        launch {
            repository.getFrozenInfo(targetObjectId)
        }
    }

    /**
     * Notify the back-end to disable frozen period for today
     * After that, we have to notify the front-end that we finished loading data
     */
    fun disableFrozenToday() {
        launch {
            _showResumeProgress.postValue(true)
            repository.disableFrozenToday(targetObjectId)
            // This runs only after disableFrozenToday returns, so the spinner covers the whole
            // request. postValue can be called from any thread.
            _showResumeProgress.postValue(false)
            // reload the frozen info of the target object
            initContent(targetObjectId)
        }
    }

    /**
     * Confirm to delete a specific period from schedule of stopped orders
     */
    fun deleteFreeze(date: String, periodId: String) {
        // An empty date marks a period that has not started and needs only its id. A non-empty
        // date sends the active-period delete, which also carries the date.
        if (date.isNotEmpty()) deleteFreezeIfActive(date, periodId)
        else {
            deleteFreezeIfDoesNotStart(periodId)
        }
    }

    /**
     * User confirm to delete a period that does not be started yet
     */
    private fun deleteFreezeIfDoesNotStart(periodId: String) {
        launch {
            stateLoading(true)
            repository.deleteFreeze(periodId, targetObjectId)
            stateLoading(false)
        }
    }

    /**
     * Confirm to delete a specific period that is being in effective
     * After that, we have to notify the front-end that we finished loading data
     */
    private fun deleteFreezeIfActive(date: String, periodId: String) {
        launch {
            stateLoading(true)
            repository.deleteActiveFreeze(date, periodId, targetObjectId)
            stateLoading(false)
        }
    }

    fun loadHelpInfo() {
        launch {
            repository.getHelpFrozenInfo()
        }
    }


}
