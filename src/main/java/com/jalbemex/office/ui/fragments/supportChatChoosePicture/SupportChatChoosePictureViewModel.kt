/*
 * Supplies the support chat photo picker's state: input text and the photo list come straight from
 * SupportChatRepository, so the delegating methods change state that returns through the
 * repository's LiveData. Only the position of the viewed photo is held here, and the current photo
 * and the send flag are derived from these sources.
 */
package com.jalbemex.office.ui.fragments.supportChatChoosePicture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jalbemex.office.domain.model.PhotoData
import com.jalbemex.office.domain.repositories.SupportChatRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.utils.extensions.combineWith
import com.jalbemex.office.utils.extensions.orZero

class SupportChatChoosePictureViewModel(
    private val chatRepository: SupportChatRepository,
) : BaseViewModel() {

    val inputText = chatRepository.inputText

    /**
     * Holds no value until changeCurrentPhoto is first called.
     */
    private val _currentPhotoPosition = MutableLiveData<Int>()
    val currentPhotoPosition: LiveData<Int> = _currentPhotoPosition

    val photos = chatRepository.photosLiveData

    /**
     * getOrNull returns null rather than throwing for an out-of-range position, e.g. position 5 on
     * a three-photo list.
     */
    val currentPhoto = photos.combineWith(currentPhotoPosition) { photos, position ->
        photos?.getOrNull(position.orZero())
    }

    /**
     * False for an empty list, and true once any photo has selected set.
     */
    val sendButtonEnable = photos.map { photos ->
        photos.any { it.selected }
    }

    fun changeSelection(photo: PhotoData) {
        chatRepository.changeSelection(photo)
    }

    fun setInputText(text: String) {
        chatRepository.setInputText(text)
    }

    fun send() {
        chatRepository.sendMessage()
    }

    fun changeCurrentPhoto(position: Int) {
        _currentPhotoPosition.value = position
    }
}
