/*
 * Pairs a recipient address with a face-recognition payload; both must be supplied.
 */
package com.zentarix.sdk.network.data.v5.firebase

data class FirebaseFaceMessage(
    val to: String,
    val data: FirebaseFaceMessageData
)
