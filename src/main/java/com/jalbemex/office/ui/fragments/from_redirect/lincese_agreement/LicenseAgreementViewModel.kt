/*
 * Holds the license agreement screen's state for one id. On creation it loads a pair of strings
 * from the main repository into documents. Each user action then turns loading on, calls a
 * repository, turns loading off and posts to goBack. All work runs in coroutines started by the
 * inherited launch.
 */
package com.jalbemex.office.ui.fragments.from_redirect.lincese_agreement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.utils.extensions.orFalse
import kotlinx.coroutines.Job

class LicenseAgreementViewModel(
    private val id: String,
    private val mainRepository: MainRepository,
    private val loginRepository: LoginRepository,
) : BaseViewModel() {
    private var _documents = MutableLiveData<Pair<String, String>>()
    val documents: LiveData<Pair<String, String>> = _documents

    private var _goBack = MutableLiveData<Boolean>()
    val goBack: LiveData<Boolean> = _goBack

    init {
        loadDocuments()
    }

    private fun loadDocuments(): Job = launch {
        stateLoading(true)

        // A null result falls back to a pair of empty strings, so observers of documents always
        // receive a value.
        val documents = mainRepository.getSigningPersonalData(id) ?: ("" to "")

        _documents.postValue(documents)
        stateLoading(false)
    }

    fun cancelRedirect(): Job = launch {
        stateLoading(true)

        loginRepository.ignoreContract(id)

        stateLoading(false)
        _goBack.postValue(true)
    }

    fun applyDocuments(): Job = launch {
        stateLoading(true)

        val result = mainRepository.setSigningPersonalData(id).orFalse()

        stateLoading(false)
        // goBack receives the save result after orFalse, so it can be false here, while
        // cancelRedirect always posts true.
        _goBack.postValue(result)
    }
}
