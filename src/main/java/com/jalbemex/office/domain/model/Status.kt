/*
 * Groups status codes as compile-time string constants in one object, so they can be used in when
 * branches and constant expressions. Matching is exact and case-sensitive.
 */
package com.jalbemex.office.domain.model

/**
 * Статусы - лицензйеное соглашение, подтверждение номера, подписание договора, создание договора, и
 * прочее.
 */
object Status {
    const val AUTO: String = "auto"
    const val ALERT: String = "alert"
    const val LICENSE_CONFIRM: String = "signing-personal-data-consent"
    const val UNKNOWN: String = "unknown"
    const val OPENED: String = "opened"
    const val CLOSED: String = "closed"
    const val MIXED: String = "mixed"
    const val FROZEN: String = "frozen"
    const val PHONE_VERIFICATION: String = "filling-mphone"
    const val SING_CONTRACT_AGREE: String = "signing-agreement-pep"
    const val CONFIRM: String = "confirm"
    const val ADD: String = "add"
    const val ONLY_PANIC_BUTTON: String = "only-panic-button"
    /**
     * LOCK_ON and LOCK_OFF are the short values "on" and "off", separate from OPENED and CLOSED.
     */
    const val LOCK_ON: String = "on"
    const val LOCK_OFF: String = "off"
    const val CREATE_CONTRACT_AGREE: String = "create-agreement-pep"
}
