/*
 * Holds the state behind the message-info dialog and relays it to the support repository. The
 * selected object index, theme index, theme map and object id start from the repository's values.
 * Each setter writes the new value back to the repository, so the choice outlives this view model.
 * getTheme publishes a theme map through themeMessage, fetching from the repository only when the
 * cached map is empty.
 */
package com.jalbemex.office.ui.dialogs.infoOfMessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalbemex.office.domain.model.Facility
import com.jalbemex.office.domain.model.InfoOfMessage
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.utils.extensions.orFalse

class InfoOfMessageViewModel (
    mainRepository: MainRepository,
    private val supportRepository: SupportRepository
    ): BaseViewModel() {

    val main = mainRepository.main

    var listObjects = listOf<InfoOfMessage>()

    private val _themeMessage = MutableLiveData<Map<String, String>?>()
    val themeMessage: LiveData<Map<String, String>?> = _themeMessage

    var indexObject: Int = supportRepository.indexSelectedObject
        set(value) {
            field = value
            supportRepository.indexSelectedObject = value
        }

    var indexTheme: Int = supportRepository.indexSelectedTheme
        set(value) {
            field = value
            supportRepository.indexSelectedTheme = value
        }

    var listTheme: Map<String, String>? = supportRepository.listTheme
        set(value) {
            field = value
            // The view model may keep null, but the repository always receives a map, empty in
            // place of null.
            supportRepository.listTheme = value.orEmpty()
        }

    var idObject: Int = supportRepository.idSelectedObject
        set(value) {
            field = value
            supportRepository.idSelectedObject = value
        }

    fun infoOfMessage(infoOfMessage: InfoOfMessage){
        supportRepository.infoOfMessage(infoOfMessage)
    }

    fun getTheme() {
        launch {
            // postValue can be called from a background thread. An empty cached map causes a
            // fetch, and a non-empty map is posted as it is.
            _themeMessage.postValue(
                if (listTheme?.isEmpty().orFalse()) supportRepository.getTheme()  else listTheme
            )
        }
    }
}
