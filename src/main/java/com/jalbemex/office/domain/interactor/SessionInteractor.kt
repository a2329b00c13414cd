/*
 * Declares suspend calls for login, demo login and logout, each returning a Boolean.
 */
package com.jalbemex.office.domain.interactor

interface SessionInteractor {

    suspend fun login(email: String, password: String): Boolean
    suspend fun demoLogin(): Boolean
    suspend fun logout(): Boolean
}
