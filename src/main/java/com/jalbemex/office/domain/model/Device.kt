/*
 * Holds a device record with defaults on every field, so Device() builds an empty placeholder;
 * only active can change after construction.
 */
package com.jalbemex.office.domain.model

data class Device(
    val id: Int = 0,
    val name: String = "",
    val registrationId: String = "",
    val deviceId: String? = null,
    var active: Boolean = false,
    val dateCreated: String = "",
    val type: String = ""
)
