/*
 * Receives each log call's priority, optional tag, message and call stack.
 */
package com.zentarix.sdk.logger

interface LogsSink {
    fun sink(priority: Int, tag: String?, message: String, callStack: Array<StackTraceElement>)
}
