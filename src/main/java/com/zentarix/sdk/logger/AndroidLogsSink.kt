/*
 * Sends each log record to Android's log through one shared Timber DebugTree, after the formatter
 * has joined the call stack and message into one string.
 */
package com.zentarix.sdk.logger

import timber.log.Timber

class AndroidLogsSink(private val logFormatter: LogFormatter) : LogsSink {

    companion object {
        private val DEBUG_TREE = object : Timber.DebugTree() {
            // Overridden only to make log public, so sink can call this tree directly.
            public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                super.log(priority, tag, message, t)
            }
        }
    }

    override fun sink(priority: Int, tag: String?, message: String, callStack: Array<StackTraceElement>) {
        DEBUG_TREE.log(priority, tag, logFormatter.format(message, callStack), null)
    }
}
