/*
 * Backs a support message form: it sends the message, uploads attachments and deletes them through
 * the support repository, each inside launch with the loading state switched on before and off
 * after. Results come back as one-shot SingleLiveEvent values for the screen to observe. The
 * selected theme and object are kept in the repository, and onCleared resets them to -1.
 */
package com.jalbemex.office.ui.fragments.supportMessage

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.UnivUID
import com.jalbemex.office.domain.model.UploadFile
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.extensions.orFalse
import java.io.File
import java.util.UUID

class SupportMessageViewModel(
    private val supportRepository: SupportRepository,
    mainRepository: MainRepository
) : BaseViewModel() {
    val infoOfMessage = supportRepository.infoOfMessage
    val listObject = mainRepository.main
    val objectId = mainRepository.objectId
    private val _downloadedFile = SingleLiveEvent<UploadFile?>()
    val downloadedFile: LiveData<UploadFile?> = _downloadedFile
    private val _deleteFile = SingleLiveEvent<UnivUID?>()
    val deleteFile: LiveData<UnivUID?> = _deleteFile
    private val _isSendMessage = SingleLiveEvent<Boolean?>()
    val isSendMessage: LiveData<Boolean?> = _isSendMessage
    val indexSelectedTheme: Int
        get() = supportRepository.indexSelectedTheme


    fun isSelectedTheme(): Boolean {
        // An index of -1 means no theme is chosen, which is the value onCleared stores.
        return if (indexSelectedTheme > -1) true else false
    }

    /**
     * Created once per view model, so every upload from this instance carries the same form id.
     */
    val formId: String = UUID.randomUUID().toString()
    var selectedThemeOfAppeal: String = ""
    var lengthInputText = 0
    var uniqNumberSelectedObject: String = ""
    /**
     * Read from the repository only once, at construction; after that the getter returns the
     * backing field, while the setter also writes through.
     */
    var indexObject: Int = supportRepository.indexSelectedObject
        set(value) {
            field = value
            supportRepository.indexSelectedObject = value
        }
    /**
     * The getter always reads the repository, so the initial 0 is never returned; the setter keeps
     * the field and repository in step.
     */
    var idSelectedObject: Int = 0
        get() = supportRepository.idSelectedObject
        set(value) {
            field = value
            supportRepository.idSelectedObject = value
        }

    val listFile: MutableList<UploadFile> = mutableListOf()

    fun sendMessage(
        theme: Int,
        objectId: Int?,
        message: String,
        forChief: Int?,
        technicalInfo: String,
        formId: String?
    ) {
        launch {
            stateLoading(true)
            val isSend =
                supportRepository.sendMessage(theme, objectId, message, forChief, technicalInfo, formId)
            // A null result from the repository is posted as false, so observers see false rather
            // than null.
            _isSendMessage.postValue(isSend.orFalse())
            stateLoading(false)
        }
    }

    fun uploadFile(file: File) {
        launch {
            stateLoading(true)
            val uploadFile = supportRepository.uploadFile(file, formId)
            // The repository's filename is replaced with the local file's name; if the upload
            // returns null, null is posted.
            uploadFile?.filename = file.name
            _downloadedFile.postValue(uploadFile)
            stateLoading(false)
        }
    }

    fun deleteFile(qquuid: String) {
        launch {
            stateLoading(true)
            val deleteFile = supportRepository.deleteFile(qquuid)
            _deleteFile.postValue(deleteFile)
            stateLoading(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        supportRepository.indexSelectedTheme = CLEARED_VALUE
        supportRepository.indexSelectedObject = CLEARED_VALUE
        supportRepository.idSelectedObject = CLEARED_VALUE
    }

    companion object {
        const val CLEARED_VALUE = -1
    }

}
