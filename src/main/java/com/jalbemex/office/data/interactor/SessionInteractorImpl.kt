/*
 * Session actions over SessionRepository: login saves a usable token, demo login sets App.IS_DEMO,
 * and logout unsubscribes push notifications and then drops the token.
 */
package com.jalbemex.office.data.interactor

import com.jalbemex.office.App
import com.jalbemex.office.domain.interactor.SessionInteractor
import com.jalbemex.office.domain.repositories.PushRepository
import com.jalbemex.office.domain.repositories.SessionRepository

class SessionInteractorImpl(
    private val repository: SessionRepository,
    private val pushRepository: PushRepository
) : SessionInteractor {
    override suspend fun login(email: String, password: String): Boolean {
        val token = repository.login(email, password)
        // A null or blank token means failure, so nothing is saved.
        if (token.isNullOrBlank()) return false
        repository.saveToken(token)
        return true
    }

    override suspend fun demoLogin(): Boolean {
        val isDemo = login(
            "demo@demo.example",
            "DEMO_PASSWORD_PLACEHOLDER"
        )
        // Set even on failure, so a failed demo login clears the flag.
        App.IS_DEMO = isDemo

        return isDemo
    }

    override suspend fun logout(): Boolean {
        val response = repository.logout()
        // A null response returns false and leaves the token and push subscription untouched.
        response ?: return false
        pushRepository.unsubscribeToNotification()
        repository.removeToken()
        return true
    }

}
