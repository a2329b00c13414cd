/*
 * Fills in the display state of each facility widget for the main screen, then publishes the
 * finished list through the repository's `_widgets` live data. `update` starts a person count in
 * parallel on the caller's scope and waits for the shared balance deferred. From the balance's
 * `mmArg` it decides whether this facility's agreement marks an ABL user. It then takes the widget
 * list from the repository and sets fields according to each widget's type. The list is posted
 * only after every widget has been filled in.
 */
package com.jalbemex.office.data.repositories

import com.jalbemex.office.R
import com.jalbemex.office.data.dto.request.CameraDtoRequest
import com.jalbemex.office.domain.model.Balance
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.utils.extensions.getBalance
import com.jalbemex.office.utils.extensions.orFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class ActualFacilityControlsUpdater(
    private val balanceDef: Deferred<Balance?>,
    private val repository: MainRepositoryImpl,
    private val facility: FacilityInfo
) {
    suspend fun update(scope: CoroutineScope) {
        // The count starts before the balance is awaited, so the two run at the same time. It is
        // awaited only when a `ControlPerson` widget is present; otherwise it still runs inside
        // the scope.
        val countPersonsAsync = scope.async {
            repository.countPersons()
        }

        val balance = balanceDef.await()
        // A null balance or null `mmArg` gives false through `orFalse`. The value is true only
        // when `mmArg` contains this facility's `agreementExtNumber`.
        val isAblUser =
            balance?.mmArg?.contains(facility.agreementExtNumber).orFalse()

        val controlsList = repository.actualWidgets(facility, isAblUser)

        controlsList.forEach { controls ->
            when (controls) {
                is FacilityControls.ControlAlarm -> {
                    // There are three outcomes: connected and enabled; able to have VAB but not
                    // connected, shown disabled; or blank text with a null `isEnabled`.
                    when {
                        (facility.vabEnabled && facility.hasVab) -> {
                            controls.info =
                                repository.context.getString(com.jalbemex.office.R.string.main_connected)
                            // `vabEnabled` is true inside this branch, so `isEnabled` is always
                            // true here.
                            controls.isEnabled = facility.vabEnabled
                        }
                        (!facility.hasVab && facility.mayHaveVab) -> {
                            controls.info =
                                repository.context.getString(com.jalbemex.office.R.string.main_connect)
                            controls.isEnabled = false
                        }
                        else -> {
                            controls.info = ""
                            controls.isEnabled = null
                        }
                    }
                }
                is FacilityControls.ControlPerson -> {
                    // This suspends until the count finishes. The count both picks the plural form
                    // and fills the placeholder, e.g. 2 gives the "other"/"few" form with 2.
                    val personsCount = countPersonsAsync.await()
                    controls.info =
                        repository.context.resources.getQuantityString(
                            R.plurals.persons_count, personsCount, personsCount
                        )
                }
                is FacilityControls.ControlKts -> {
                    controls.ktsList = facility.zones.two
                    // The widget is enabled by its owner only when zone list `two` is non-empty.
                    controls.isEnableByOwner = facility.zones.two.isNotEmpty()
                }
                is FacilityControls.Commands -> {
                    // Commands are turned off for ABL users.
                    controls.isEnableByOwner = !isAblUser
                }
                is FacilityControls.ControlVideo -> {
                    // Any exception, null body or null result gives an empty list. Entries that
                    // don't parse as Int are dropped, e.g. ["3","x"] becomes [3].
                    controls.cameras = runCatching { repository.api.getCamerasCount(CameraDtoRequest(facility.rid)).body()?.result }
                        .getOrNull().orEmpty().mapNotNull { it.toIntOrNull() }
                    controls.isEnableByOwner = controls.cameras.isNotEmpty()
                    // Shown where there are cameras, unless the user took it off Main in the widget settings.
                    controls.isWidgetEnabled = controls.isEnableByOwner && repository.getList("${repository.objectId}_WIDGETS")
                        ?.firstOrNull { it.title == controls.title }?.isEnable ?: true
                }
                is FacilityControls.Balance -> {
                    // `balance` may be null here; `getBalance` is called on it as a nullable
                    // receiver.
                    controls.info = balance.getBalance(facility.agreementExtNumber)
                    controls.agreementNumber = facility.agreementExtNumber
                }
                else -> {
                }
            }
        }
        // `postValue` allows this to run off the main thread. The widget objects changed above are
        // the ones posted.
        repository._widgets.postValue(controlsList)
    }
}
