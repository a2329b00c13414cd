/*
 * Holds the data payload of a doorbell call push message; only server and camera are required.
 */
package com.zentarix.sdk.network.data.v5.firebase

data class DoorbellMessageData @JvmOverloads constructor(
    val server: String,
    val camera: Int,
    val type: String = "doorbell-call",
    val event: String = "my event",
    val time: String = "1234567",
    val server_name: String = "my server",
    val camera_name: String = "my camera_name",
    val image: String = "i.ytimg.com/vi/GZQvXNsEk4s/hqdefault.jpg?sqp=-oaymwEXCNACELwBSFryq4qpAwkIARUAAIhCGAE=&rs=AOn4CLA6nJqlh4Pq1lD5YgBy_hPzLnrdzw"
)
