/*
 * Loads the repository's devices on creation and exposes them as LiveData, then subscribes one
 * device or a batch, wrapping each operation in a loading state.
 */
package com.jalbemex.office.ui.fragments.more.profile.push

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Device
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class PushViewModel(val repository: MoreRepository) : BaseViewModel() {

    val devices: LiveData<List<Device>> = repository.devices
    init {
        launch {
            repository.getDevices()
        }
    }

    fun subscribeDevice(item: Device, doOnSuccess: (Boolean) -> Unit) {
        launch {
            stateLoading(true)
            // A null result skips the callback; otherwise the callback gets the returned active
            // flag.
            repository.subscribeDevice(item)?.let {
                doOnSuccess(it.active)
            }
            stateLoading(false)
        }
    }

    fun subscribeAllDevice(isOn: Boolean) {
        launch {
            stateLoading(true)

            devices.value
                ?.filter {
                    // Picks only devices not yet in the requested state: isOn true selects
                    // inactive ones.
                    it.active == !isOn
                }
                ?.map { device ->
                    async {
                        repository.subscribeDevice(device)
                    }
                }
                ?.awaitAll()
            // Reloads once all concurrent requests finish, even when the list was null.
            repository.getDevices()

            stateLoading(false)
        }
    }
}
