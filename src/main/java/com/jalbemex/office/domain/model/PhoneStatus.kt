/*
 * Holds one mutable flag, wasShowed, which is true unless set otherwise.
 */
package com.jalbemex.office.domain.model

data class PhoneStatus(
    var wasShowed: Boolean = true
)
