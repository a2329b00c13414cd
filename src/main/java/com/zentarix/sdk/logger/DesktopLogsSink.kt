/*
 * Prints each log record to the console as a timestamp with optional tag, then the formatted stack
 * and message, routing high priorities to standard error.
 */
package com.zentarix.sdk.logger

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DesktopLogsSink(
    private val logFormatter: LogFormatter
) : LogsSink {

    private val dateFormatter = SimpleDateFormat("dd-MM HH:mm:ss.SSS", Locale.getDefault())

    override fun sink(priority: Int, tag: String?, message: String, callStack: Array<StackTraceElement>) {
        val stringBuilder = StringBuilder()
        stringBuilder.append(dateFormatter.format(Date()))
        // Three spaces separate tag from time, e.g. "12-03 10:15:00.123   Net"; a null tag leaves
        // only the timestamp on that line.
        tag?.let { stringBuilder.append("   ").append(it) }
        stringBuilder.append('\n')
        stringBuilder.append(logFormatter.format(message, callStack))
        // Error level and above go to stderr
        (if (priority >= 6) System.err else System.out).println(stringBuilder.toString())
    }

}
