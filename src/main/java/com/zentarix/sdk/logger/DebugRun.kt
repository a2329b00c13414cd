/*
 * Logger settings for the active mode: stack offset and depth, message length cap, extra sinks,
 * formatter, optional file output.
 */
package com.zentarix.sdk.logger

data class DebugRun(
    val defaultLogStackTraceOffset: Int = 0,
    val defaultLogStackTraceDepth: Int = 5,
    val maxMessageLength: Int = 4000,
    val logListeners: List<LogsSink> = emptyList(),
    val logFormatter: LogFormatter = LogFormatterImpl,
    val logFileWriterOption: LogFileWriterOptions? = null
) : LoggerOptions()
