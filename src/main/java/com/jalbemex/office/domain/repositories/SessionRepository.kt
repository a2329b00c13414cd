/*
 * Declares suspend operations to check login state, to save, read and remove a token, and to log
 * in and out.
 */
package com.jalbemex.office.domain.repositories

interface SessionRepository {
    suspend fun isLogin(): Boolean
    suspend fun saveToken(token: String)
    suspend fun logout(): Unit?
    suspend fun removeToken()
    suspend fun getToken(): String?
    suspend fun login(email: String, password: String): String?
}
