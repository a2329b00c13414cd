/*
 * Keeps camera Wi-Fi screen state, passing through the repository's camera and close streams and
 * loading a camera's visible networks for display.
 */
package com.jalbemex.office.ui.fragments.cameraWiFi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.domain.model.ItemWiFi
import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.common.BaseViewModel

class CameraWiFiViewModel(private val repository: CameraRepository) :
    BaseViewModel() {

    var idCamera = 0

    val camera: LiveData<CameraInfo> = repository.cameraForSetting

    val closeWiFiFragment: LiveData<Boolean?> = repository.closeWiFiFragment

    private val _wiFiList = MutableLiveData<List<ItemWiFi>>()
    val wiFiList: LiveData<List<ItemWiFi>>
        get() = _wiFiList

    var ssid = ""

    fun getCameraWiFi(cameraId: Int) {
        launch {
            val darkTheme = repository.getThemeFromDataStore()
            // Each entry gets the ssid field and theme as they are at this point, so set ssid
            // first; the list is posted reversed, and a null result posts null.
            val result = repository.getCameraWiFi(cameraId)?.map {
                ItemWiFi(ssid, it, darkTheme)
            }
            _wiFiList.postValue(result?.reversed())
        }
    }
}
