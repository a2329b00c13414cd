/*
 * Owns the paging manager for the commands screen. Each page number it requests becomes a
 * getCommands call for the repository's objectId, which is read again on every request, and the
 * manager gets viewModelScope, which is cancelled when this ViewModel is cleared.
 */
package com.jalbemex.office.ui.fragments.commands

import androidx.lifecycle.viewModelScope

import com.jalbemex.office.domain.model.Command
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.views.paging.PagingManager

class CommandsViewModel(
    private val mainRepository: MainRepository
) : BaseViewModel() {
    val pagingManager: PagingManager<Command> = PagingManager(
        viewModelScope,
        onRequest = { page: Int ->
            mainRepository.getCommands(
                mainRepository.objectId,
                page
            )
        }
    )
}
