/*
 * Gives the more screen the repository's user LiveData and, once on creation, asks the repository
 * to load the user if none is held.
 */
package com.jalbemex.office.ui.fragments.more

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.User
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel

class MoreViewModel(repository: MoreRepository) : BaseViewModel() {

    val user: LiveData<User> = run {
        val user: LiveData<User> = repository.user
        launch {
            // The value is read once when the coroutine runs, so initUser is skipped whenever a
            // user is already present.
            val value = user.value
            if (value == null) {
                repository.initUser()
            }
        }
        user
    }
}
