/*
 * Bundles a camera's id, name, access token and Auth value.
 */
package com.jalbemex.office.domain.model

data class CameraPlayer(
    val id: String,
    val name: String,
    val accessToken: String,
    val auth: Auth
)
