/*
 * Addresses a generic data payload to a recipient, using a FirebaseMessageData built with no
 * arguments when none is given.
 */
package com.zentarix.sdk.network.data.v5.firebase

data class FirebaseMessage @JvmOverloads constructor(
    val to: String,
    val data: FirebaseMessageData = FirebaseMessageData()
)
