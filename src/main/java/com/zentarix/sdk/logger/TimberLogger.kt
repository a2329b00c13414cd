/*
 * Singleton that routes Logger calls into Timber. init must run first: it shuts down any file
 * writer already installed, removes every tree, and for DebugRun plants one TreeImpl whose sinks
 * are the configured listeners plus an optional LogFileWriter. After DryRun or any other option
 * type, no tree is planted and log calls produce no output. Each log method drops null messages,
 * applies the optional stack-trace offset and depth to the planted TreeImpl, and then logs through
 * Timber. flush and getArchivedLogs reach the writer by finding the first TreeImpl in the forest
 * and then the first LogFileWriter among its sinks.
 */
package com.zentarix.sdk.logger

import com.zentarix.sdk.logger.abstraction.Logger
import java.io.File
import timber.log.Timber

object TimberLogger : Logger {
    /**
     * Sits above Android's ASSERT priority of 7, so critical messages have their own level.
     */
    const val LOG_CRITICAL = 8

    /**
     * Synchronized so that two concurrent inits cannot interleave their shutdown, uproot and plant
     * steps.
     */
    @Synchronized
    fun init(initOptions: LoggerOptions) {
        val logFileWriter = Timber.findLogFileWriter()
        logFileWriter?.shutdown()
        Timber.uprootAll()
        if (initOptions is DryRun) {
            return
        }
        if (initOptions is DebugRun) {
            // Copied into a new list, so adding the file writer leaves the caller's list
            // unchanged.
            val logListeners = initOptions.logListeners.toMutableList()
            initOptions.logFileWriterOption?.let {
                logListeners.add(it.mapToLogFileWriter())
            }
            Timber.plant(initOptions.mapToTreeImpl(logListeners))
        }
    }

    private fun DebugRun.mapToTreeImpl(logListeners: MutableList<LogsSink>): TreeImpl {
        return TreeImpl(
            defaultStackTraceOffset = defaultLogStackTraceOffset,
            defaultStackTraceDepth = defaultLogStackTraceDepth,
            currentPlatforms = getCurrentPlatform(),
            cutLogMessageToLength = maxMessageLength,
            sinks = logListeners,
            formatter = logFormatter,
        )
    }

    private fun LogFileWriterOptions.mapToLogFileWriter(): LogFileWriter {
        // Each init builds a new folder manager that uses the default LogFileResolverImpl.
        return LogFileWriter(
            minLogLevelToPrint = minLogLevelToWrite,
            logFilesManager = LogsFolderManagerImpl(
                logsFolder = logsFolder,
                maxLogFilesMaxCount = logFilesMaxCount,
                maxLogsSizeInBytes = maxLogsSizeBytes,
                archiveOldLogs = archiveOldLogs
            )
        )
    }

    override fun debug(message: Any?, stackTraceOffset: Int?, stackTraceDepth: Int?) {
        // A null message returns before stackTrace runs, so the given offset and depth are not
        // applied.
        val shadowMessage: Any = message ?: return
        Timber.stackTrace(stackTraceOffset, stackTraceDepth).d(shadowMessage.toString())
    }

    override fun error(message: Any?, stackTraceOffset: Int?, stackTraceDepth: Int?) {
        val shadowMessage: Any = message ?: return
        Timber.stackTrace(stackTraceOffset, stackTraceDepth).e(shadowMessage.toString())
    }

    override fun info(message: Any?, stackTraceOffset: Int?, stackTraceDepth: Int?) {
        val shadowMessage: Any = message ?: return
        Timber.stackTrace(stackTraceOffset, stackTraceDepth).i(shadowMessage.toString())
    }

    override fun warn(message: Any?, stackTraceOffset: Int?, stackTraceDepth: Int?) {
        val shadowMessage: Any = message ?: return
        Timber.stackTrace(stackTraceOffset, stackTraceDepth).w(shadowMessage.toString())
    }

    override fun verbose(message: Any?, stackTraceOffset: Int?, stackTraceDepth: Int?) {
        val shadowMessage: Any = message ?: return
        Timber.stackTrace(stackTraceOffset, stackTraceDepth).v(shadowMessage.toString())
    }

    override fun assert(message: Any?, stackTraceOffset: Int?, stackTraceDepth: Int?) {
        val shadowMessage: Any = message ?: return
        Timber.stackTrace(stackTraceOffset, stackTraceDepth).wtf(shadowMessage.toString())
    }

    override fun critical(tag: String, message: Any?, stackTraceOffset: Int?, stackTraceDepth: Int?) {
        val shadowMessage: Any = message ?: return
        // The tag and the LOG_CRITICAL priority apply to this single log call.
        Timber.stackTrace(stackTraceOffset, stackTraceDepth).tag(tag)
            .log(LOG_CRITICAL, shadowMessage.toString())
    }

    /**
     * Flushes first so buffered lines reach the file before it is archived. Returns null when no
     * file writer is installed.
     */
    fun getArchivedLogs(folder: File): File? {
        return Timber.findLogFileWriter()?.run {
            flush()
            logFilesManager.getArchivedLogs(folder)
        }
    }

    fun flush() {
        Timber.findLogFileWriter()?.flush()
    }

    /**
     * apply returns the Forest itself, so calls like d or e can chain after it.
     */
    private fun Timber.Forest.stackTrace(
        stackTraceOffset: Int?,
        stackTraceDepth: Int?,
    ) = apply {
        findTreeImpl()?.stackTrace(stackTraceOffset, stackTraceDepth)
    }

    private fun Timber.Forest.findLogFileWriter(): LogFileWriter? {
        return findTreeImpl()?.findLogFileWriter()
    }

    private fun Timber.Forest.findTreeImpl(): TreeImpl? {
        // If several TreeImpl instances are planted, only the first one is used.
        return forest().filterIsInstance<TreeImpl>().firstOrNull()
    }

    private fun TreeImpl.stackTrace(
        stackTraceOffset: Int?,
        stackTraceDepth: Int?,
    ) {
        // A null argument leaves the previously set value unchanged.
        if (stackTraceOffset != null) {
            explicitStackTraceOffset.set(stackTraceOffset)
        }
        if (stackTraceDepth != null) {
            explicitStackTraceDepth.set(stackTraceDepth)
        }
    }

    private fun TreeImpl.findLogFileWriter(): LogFileWriter? {
        return sinks.filterIsInstance<LogFileWriter>().firstOrNull()
    }
}
