/*
 * Holds an email and an isAuth flag; a plain class, so instances compare by identity.
 */
package com.jalbemex.office.domain.model

class UserLogin(
    val email: String,
    val isAuth: Boolean
)
