/*
 * Camera on/off mode, parsed without regard to case from its text value.
 */
package com.jalbemex.office.domain.model

enum class CameraMode(val value: String) {
    ON("on"),
    OFF("off");

    companion object {
        /**
         * Any string that matches neither value resolves to OFF.
         */
        fun getMode(value: String) =
            CameraMode.values().firstOrNull { it.value.equals(value, true) } ?: OFF
    }
}
