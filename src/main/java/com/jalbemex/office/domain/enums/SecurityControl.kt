/*
 * Names two alternative control modes: buttons or swipe.
 */
package com.jalbemex.office.domain.enums

enum class SecurityControl {
    BUTTONS, SWIPE
}
