/*
 * A job service that runs one of three widget actions, chosen by a string in the job extras:
 * refresh every widget from the repository's current facility, or put all of that facility's zones
 * on or off guard. Each action first redraws the widgets from the cached "WIDGET_DATA" with
 * inProgress set, then calls the repository, then redraws them with the result. The work runs in a
 * coroutine scope that onDestroy cancels, and jobFinished is called once the action returns.
 */
package com.jalbemex.office.ui.widget

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.widget.Toast
import androidx.work.Configuration
import com.jalbemex.office.App
import com.jalbemex.office.R
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.AppWidgetData
import com.jalbemex.office.domain.model.toAppWidgetData
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.utils.extensions.orZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

const val APP_WIDGET_UPDATE_JOB_ID = 1
const val APP_WIDGET_PUT_ON_GUARD_JOB_ID = 2
const val APP_WIDGET_PUT_OFF_GUARD_JOB_ID = 3
const val DEFAULT_OVERRIDE_DEADLINE: Long = 100000
const val EXTRA_APP_WIDGET_UPDATE = "EXTRA_APP_WIDGET_UPDATE"
const val EXTRA_APP_WIDGET_PUT_ON_GUARD = "EXTRA_APP_WIDGET_PUT_ON_GUARD"
const val EXTRA_APP_WIDGET_PUT_OFF_GUARD = "EXTRA_APP_WIDGET_PUT_OFF_GUARD"
/**
 * The extras key whose value, one of the three EXTRA_APP_WIDGET_ action strings, picks the branch
 * in onStartJob.
 */
const val EXTRA_APP_WIDGET_ACTION_TYPE = "EXTRA_APP_WIDGET_ACTION_TYPE"

class AppWidgetService : JobService(), KoinComponent {
    private val mainRepository by inject<MainRepository>()
    private val dataStore by inject<DataStore>()
    /**
     * SupervisorJob keeps a failed launch from cancelling the scope for later jobs, and the Main
     * dispatcher lets setAllGuard show a Toast.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        Configuration.Builder()
            .setJobSchedulerJobIdRange(0, 1000)
            .build()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // The repository calls run off the main thread; the job is held until the work ends.
        scope.launch {
            // Null params, or a missing or unknown action, match no branch, so the job just
            // finishes.
            when (params?.extras?.getString(EXTRA_APP_WIDGET_ACTION_TYPE)) {
                EXTRA_APP_WIDGET_UPDATE -> updateWidgets()
                EXTRA_APP_WIDGET_PUT_ON_GUARD -> setAllGuard(true)
                EXTRA_APP_WIDGET_PUT_OFF_GUARD -> setAllGuard(false)
            }
            // False asks the scheduler not to run this job again.
            jobFinished(params, false)
        }
        // True tells the scheduler the job is still running after this method returns.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private suspend fun updateWidgets() {
        // With no cached object, null is passed to the widget update.
        val data = dataStore.getObject("WIDGET_DATA", AppWidgetData::class.java)?.copy(inProgress = true)
        DeltaAppWidget.updateAllWidgets(baseContext, data)
        val facilityInfo = mainRepository.getActualFacility()
        DeltaAppWidget.updateAllWidgets(baseContext, facilityInfo.toAppWidgetData())
    }

    private suspend fun setAllGuard(
        isLockOn: Boolean,
        context: Context = baseContext,
        onError: suspend (String?) -> Unit = {},
        onEnd: suspend () -> Unit = {},
        onProgress: suspend (Int) -> Unit = {},
    ) {
        val data = dataStore.getObject("WIDGET_DATA", AppWidgetData::class.java)?.copy(inProgress = true)
        DeltaAppWidget.updateAllWidgets(baseContext, data)

        var error: String? = ""
        val facilityInfo = mainRepository.getActualFacility()
        val clientId = facilityInfo?.uniqNumber

        val allZones = facilityInfo?.zones?.one
        val stateString = if (isLockOn) "closed" else "opened"
        // Zones not yet in the target state, used as the progress divisor. A zone only reaches the
        // division when it differs, so the count there is at least 1. For 3 such zones, progress
        // goes 33, 66, 99 through integer division.
        val unActiveFacilities = allZones?.count { it.status != stateString }
        var progress = 0

        allZones?.map {
            // "" means no failure so far. After the first failure no more zones are sent, and the
            // rest pass through unchanged.
            if (error == "" && it.status != stateString && clientId != null) {
                val strState = if (isLockOn) "on" else "off"
                progress += 100 / unActiveFacilities.orZero()
                onProgress(progress)
                val guardResult = mainRepository.setOnGuard(it.code, strState)
                if (guardResult == null) {
                    error = null
                } else if (guardResult.status == 200) {
                    // The zone is updated in place, so the final toAppWidgetData reflects each
                    // zone that succeeded.
                    it.status = stateString
                } else {
                    error = context.getString(
                        if (isLockOn) {
                            R.string.main_error_set_on_lock
                        } else {
                            R.string.main_error_set_off_lock
                        }, it.name, guardResult.description
                    )
                }
            }

            // The mapped list is discarded. It only tells a null zone list apart from a present
            // one.
            it
        } ?: run {
            // With no facility or no zones, the widget leaves its in-progress state all the same.
            DeltaAppWidget.updateAllWidgets(baseContext, facilityInfo.toAppWidgetData())
            return
        }

        onEnd()
        // A null error shows no toast, but the widget shows the zones as they are. In demo mode a
        // message falls through to the final widget status update.
        if (error == null || error.isNotEmpty() && !App.IS_DEMO) {
            if (error != null) Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            DeltaAppWidget.updateAllWidgets(baseContext, facilityInfo.toAppWidgetData())
            onError(error)
            return
        }

        // On success, the widgets show the target state string as their status.
        val updateData = facilityInfo.toAppWidgetData().copy(status = stateString)
        DeltaAppWidget.updateAllWidgets(baseContext, updateData)
    }
}
