/*
 * Passes the repository's user stream straight to the fragment. It also starts the acceptance
 * request in a coroutine after switching on the loading state, and the fragment sees the result
 * only through that stream.
 */
package com.jalbemex.office.ui.fragments.main.agreement

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.User
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel

class UserAgreementViewModel(val repository: MoreRepository) : BaseViewModel() {

    val user: LiveData<User> = repository.user

    fun acceptUserAgreement() {
        launch {
            stateLoading(true)
            repository.acceptUserAgreement()
        }
    }

}
