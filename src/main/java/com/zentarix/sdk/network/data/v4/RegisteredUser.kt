/*
 * Plain data record pairing a user's numeric id with a login.
 */
package com.zentarix.sdk.network.data.v4

data class RegisteredUser(val id: Long, val login: String)
