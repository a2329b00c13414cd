/*
 * Formats a record as one line per stack frame, then a MESSAGE marker line, then the message, each
 * ending in a newline; an empty stack gives "MESSAGE\n" plus the message.
 */
package com.zentarix.sdk.logger

internal object LogFormatterImpl : LogFormatter {

    override fun format(message: String, stack: Array<StackTraceElement>): String {

        val stringBuilder = StringBuilder()
        stack.forEach {
            stringBuilder.append(it)
            stringBuilder.append('\n')
        }
        stringBuilder.append("MESSAGE").append('\n')
        stringBuilder.append(message).append('\n')

        return stringBuilder.toString()
    }

}
