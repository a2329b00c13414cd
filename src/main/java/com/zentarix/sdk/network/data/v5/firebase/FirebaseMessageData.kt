package com.zentarix.sdk.network.data.v5.firebase

/**
 * Класс, описывающий данные, передаваемые в пушах firebase.
 * В [image] - путь к изображению.
 */
data class FirebaseMessageData @JvmOverloads constructor(
    val type: String = "motion",
    val event: String = "my event",
    val time: String = "1234567",
    val server: String = "my server",
    val camera: String = "my camera",
    val server_name: String = "my server_name",
    val camera_name: String = "my camera_name",
    val image: String = "i.ytimg.com/vi/GZQvXNsEk4s/hqdefault.jpg?sqp=-oaymwEXCNACELwBSFryq4qpAwkIARUAAIhCGAE=&rs=AOn4CLA6nJqlh4Pq1lD5YgBy_hPzLnrdzw"
)
