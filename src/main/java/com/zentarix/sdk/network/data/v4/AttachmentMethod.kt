/*
 * Describes one attachment method, keeping its scanning LED color as raw text.
 */
package com.zentarix.sdk.network.data.v4

data class AttachmentMethod(val id: AttachmentMethodType,
                                    private val scanning_led_color: String?,
                                    val order: Int = 1,
                                    val description: String) {
    /**
     * Converted through LedColor.Companion.valueOf on each read; a null string gives null.
     */
    val scanningLedColor: LedColor? get() {
        return scanning_led_color?.let {
            LedColor.Companion.valueOf(it)
        }
    }
}
