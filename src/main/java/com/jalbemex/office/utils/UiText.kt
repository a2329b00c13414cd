/*
 * UI text held as either a literal string or an Int resource id.
 */
package com.jalbemex.office.utils

/**
 * Текст для UI
 */
sealed class UiText {
    class String(val value: kotlin.String) : UiText()
    class Resource(val res: Int) : UiText()
}
