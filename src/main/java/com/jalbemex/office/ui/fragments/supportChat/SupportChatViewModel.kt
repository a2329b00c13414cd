/*
 * Backs the support chat screen. Chat actions and input text go straight to the chat repository,
 * and this class adds search over the repository's message flow. Search results are message
 * indices kept in a search LiveData, which next and previous step through. The chat is started on
 * creation and stopped when the view model is cleared.
 */
package com.jalbemex.office.ui.fragments.supportChat

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.pririnor.pririnor_sdk.AttachedFile
import com.pririnor.pririnor_sdk.domain.entities.Message
import com.jalbemex.office.domain.model.SupportChatSearchData
import com.jalbemex.office.domain.model.SupportChatSearchLiveData
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.SupportChatRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.utils.extensions.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class SupportChatViewModel(
    private val moreRepository: MoreRepository,
    private val pririnor: SupportChatRepository
) : BaseViewModel() {

    /**
     * Holds the running search so that a newer query or a cancel can stop it before its results
     * are written.
     */
    private var searchJob: Job? = null

    val messages: Flow<List<Message>> = pririnor.messages
    val inputText: LiveData<String?> = pririnor.inputText
    /**
     * A null or empty input disables sending, and a single character enables it.
     */
    val sendButtonEnable: LiveData<Boolean> = inputText.map { it.orEmpty().length > 0 }
    var tempPhotoUri: Uri? = null

    private val _search = SupportChatSearchLiveData(SupportChatSearchData())
    val search: LiveData<SupportChatSearchData> = _search

    init {
        // The email is null when the user LiveData has no value yet.
        launch { pririnor.initChat(moreRepository.user.value?.email) }
    }

    fun sendMessage(msg: String) = launch { pririnor.sendMessage(msg) }

    fun attach(attachedFiles: List<AttachedFile>) {
        pririnor.attachFiles(attachedFiles)
    }

    fun setInputText(text: String) {
        pririnor.setInputText(text)
    }

    fun read() = launch { pririnor.read() }

    fun search(query: String) {
        // Cancelling first means only the latest query can publish positions.
        searchJob?.cancel()
        searchJob = this.launch {
            _search.setQuery(query)
            withContext(Dispatchers.Default) {
                if (query.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        _search.setPositions(null)
                    }
                } else {
                    // Takes one snapshot of the message flow; if the flow ends without emitting,
                    // the positions are left unchanged.
                    val queryMessages: List<Message> = messages.firstOrNull() ?: return@withContext
                    // Keeps the indices of messages whose text contains the query, ignoring case;
                    // for example, texts "Hi", "hello" and null with query "HEL" give [1].
                    val result = queryMessages.mapIndexedNotNull { i, message ->
                        if ((message.text ?: "").lowercase().contains(query.lowercase())) i
                        else null
                    }
                    withContext(Dispatchers.Main) {
                        _search.setPositions(result)
                        // Each new query restarts at the first match.
                        _search.setCurrentItemPosition(0)
                    }
                }
            }
        }
    }

    fun openSearch() {
        _search.isOpen(true)
    }

    fun cancelSearch() {
        // Resets the search data and stops any search still running.
        _search.clear()
        searchJob?.cancel()
    }

    fun searchGoNext() {
        _search.setCurrentItemPosition((search.value?.currentItemPosition.orZero()) + 1)
    }

    fun searchGoPrevious() {
        _search.setCurrentItemPosition((search.value?.currentItemPosition.orZero()) - 1)
    }

    override fun onCleared() {
        // The repository's chat is stopped before the base class cleanup runs.
        pririnor.stop()
        super.onCleared()
    }
}
