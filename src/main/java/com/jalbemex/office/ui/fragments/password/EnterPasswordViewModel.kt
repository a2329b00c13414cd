/*
 * Backs the password screen with three calls, for signing in, re-checking the contract redirect
 * and requesting a password reset. Each call runs inside launch and sets the loading state through
 * stateLoading. Results reach observers through SingleLiveEvent fields that are exposed as
 * read-only LiveData.
 */
package com.jalbemex.office.ui.fragments.password

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.interactor.SessionInteractor
import com.jalbemex.office.domain.model.UserContract
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class EnterPasswordViewModel(
    private val repository: LoginRepository,
    private val sessionInteractor: SessionInteractor
) : BaseViewModel() {

    private val _userContract: SingleLiveEvent<UserContract> = SingleLiveEvent()
    val userContract: LiveData<UserContract> = _userContract

    private val _changePasswordMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val changePasswordMessage: LiveData<String> = _changePasswordMessage

    /**
     * Only a successful login sets this flag to true, and nothing in this class clears it again.
     */
    var isNeedCheckRedirect: Boolean = false
        private set

    /**
     * A login that fails posts nothing, and checkContract is called only after sessionInteractor
     * reports success.
     */
    fun login(email: String, password: String) = launch {
        stateLoading(true)
        val isLogin = sessionInteractor.login(email, password)
        if (isLogin) {
            isNeedCheckRedirect = true
            val userContract = repository.checkContract()
            if (userContract != null) {
                // A new UserContract is built from rid, redirect and date, and that copy is posted
                // instead of the repository object.
                val contractCopy = UserContract(
                    userContract.rid,
                    userContract.redirect,
                    userContract.date
                )
                _userContract.postValue(contractCopy)
            }
        }
        // Loading is turned off only after any contract has been posted, whereas checkRedirect
        // turns it off before posting.
        stateLoading(false)
    }

    fun checkRedirect() = launch {
        stateLoading(true)
        val userContract = repository.checkContract()
        stateLoading(false)
        if (userContract != null) {
            val contractCopy = UserContract(
                userContract.rid,
                userContract.redirect,
                userContract.date
            )
            _userContract.postValue(contractCopy)
        }
    }

    fun forgetPassword(email: String) = launch {
        stateLoading(true)
        val msg = repository.forgetPassword(email)
        stateLoading(false)
        // A null reply from forgetPassword posts no message, so observers see only the loading
        // toggle.
        if (msg != null) {
            _changePasswordMessage.postValue(msg)
        }
    }
}
