/*
 * Builds the domain CameraPlayer and its Auth from the response DTOs, defaulting every null field
 * so the domain objects hold non-null values.
 */
@file:JvmName("CameraPlayerDtoKt")

package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Auth
import com.jalbemex.office.domain.model.CameraPlayer
import com.jalbemex.office.utils.extensions.orZero

/**
 * auth is passed without a safe call because toAuth takes a nullable receiver, so the player
 * always gets an Auth object.
 */
fun CameraPlayerDto.toCameraPlayer(): CameraPlayer = CameraPlayer(
    id = id.orEmpty(),
    name = name.orEmpty(),
    accessToken = accessToken.orEmpty(),
    auth = auth.toAuth()
)

/**
 * On a null receiver each string becomes empty and expiresIn comes from orZero.
 */
fun AuthDto?.toAuth(): Auth = Auth(
    apiHost = this?.apiHost.orEmpty(),
    accessToken = this?.accessToken.orEmpty(),
    expiresIn = this?.expiresIn.orZero(),
    tokenType = this?.tokenType.orEmpty(),
    clientType = this?.clientType.orEmpty(),
    deviceInstanceId = this?.deviceInstanceId.orEmpty(),
    scope = this?.scope.orEmpty(),
    ownerType = this?.ownerType.orEmpty(),
    hmacSecret = this?.hmacSecret.orEmpty(),
    clientVersion = this?.clientVersion.orEmpty(),
    refreshToken = this?.refreshToken.orEmpty(),
    ownerId = this?.ownerId.orEmpty()
)
