/*
 * Turns a message and its call stack into the text sinks write.
 */
package com.zentarix.sdk.logger

interface LogFormatter {
    fun format(message: String, stack: Array<StackTraceElement>): String
}
