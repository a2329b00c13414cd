package com.jalbemex.office.ui.fragments.login

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.interactor.SessionInteractor
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import kotlinx.coroutines.Job

/**
 * ViewModel for the login screen
 *
 * @param repository The [LoginRepository]
 */
class LoginViewModel(private val repository: LoginRepository,
    private val interactor: SessionInteractor
) : BaseViewModel() {

    private val _email = SingleLiveEvent<String>()
    val email: LiveData<String>
        get() = _email

    private val _isDemoLogin = SingleLiveEvent<Boolean>()
    val isDemoLogin: LiveData<Boolean>
        get() = _isDemoLogin

    var isEmailValid = false

    /**
     * Handle the use-case of checking if a user exists or not.
     *
     * @return The [Job] that posts the found user's email, if any.
     */
    fun checkUser(email: String) = launch {
        stateLoading(true)
        val user = repository.userCheck(email)
        stateLoading(false)
        // A null user posts nothing, so observers of email get no signal when the address is
        // unknown.
        user?.let {
            // postValue can be called from any thread; LiveData delivers the value later on the
            // main thread.
            _email.postValue(it.email)
        }
    }

    /**
     * Allows a user to register an account with the application.
     *
     * @return The [Job] that posts the registered email, if any.
     */
    fun registerUser(email: String) = launch {
        stateLoading(true)
        val registeredEmail = repository.registerUser(email)
        stateLoading(false)
        // A null registration result likewise posts nothing.
        registeredEmail?.let {
            _email.postValue(registeredEmail)
        }
    }

    /**
     * Logs in as the demo user.
     *
     * @return The [Job] that posts whether the demo login succeeded.
     */
    fun demoToken() = launch {
        stateLoading(true)
        val isDemo = interactor.demoLogin()
        stateLoading(false)
        // Unlike the email calls, this always posts, including false, so observers also see a
        // failed demo login.
        _isDemoLogin.postValue(isDemo)
    }
}
