package com.jalbemex.office.domain.model

// для авторизации пользователей
class Auth(
    val apiHost: String,
    val accessToken: String,
    val expiresIn: Int,
    val tokenType: String,
    val clientType: String,
    val deviceInstanceId: String,
    val scope: String,
    val ownerType: String,
    val hmacSecret: String,
    val clientVersion: String,
    val refreshToken: String,
    val ownerId: String
) {
}
