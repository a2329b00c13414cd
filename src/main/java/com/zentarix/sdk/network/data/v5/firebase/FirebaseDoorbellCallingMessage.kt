/*
 * Addresses a doorbell call payload to a recipient; if no payload is given, one is built from the
 * same server and camera.
 */
package com.zentarix.sdk.network.data.v5.firebase

data class FirebaseDoorbellCallingMessage @JvmOverloads constructor(
    val to: String,
    val camera: Int,
    val server: String,
    val data: DoorbellMessageData = DoorbellMessageData(server = server, camera = camera),
)
