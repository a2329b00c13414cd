package com.pririnor.pririnor_sdk.domain.entities

/**
 * An attachment as shown; link is the full address once uploaded.
 */
data class Attachment(
    val link: String?,
    val contentType: String,
    val fileSize: Int,
    val originalFileName: String?,
    val status: DeliveryStatus,
)
