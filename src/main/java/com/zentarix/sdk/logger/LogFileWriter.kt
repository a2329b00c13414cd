/*
 * Appends formatted log records to a file supplied by the folder manager, doing the file work on
 * an executor thread. Construction queues opening the file; sink drops records below the minimum
 * level, makes sure a writer exists, then queues building and appending the text. flush and
 * shutdown queue their work behind pending records, so on the default single-thread executor
 * everything runs in submission order. Records are dropped when the manager yields no file.
 */
package com.zentarix.sdk.logger

import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Writes log to file
 */
class LogFileWriter(
    private val minLogLevelToPrint: Int,
    val logFilesManager: LogsFolderManager,
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
) : LogsSink {

    private var logsFileWriter: FileWriter? = null
    private val logMessageDateFormatter = SimpleDateFormat("dd-MM HH:mm:ss.SSS", Locale.getDefault())
    private val logFormatter: LogFormatter = LogFormatterImpl
    /**
     * Reused by every queued write, which the default single-thread executor runs one at a time.
     */
    private val stringBuilder = StringBuilder()

    /**
     * Opening the file runs on the executor so construction doesn't block. sink() waits for it,
     * and opens the file itself only if that gave none.
     */
    private var initLogsFileFuture: Future<*>? = executor.submit {
        initLogsFile()
    }

    private fun initLogsFile() {
        // No file from the manager leaves the writer null, so sink returns without writing.
        val logsFile = logFilesManager.getLogsFile() ?: return
        // Append mode keeps records already in the file.
        logsFileWriter = FileWriter(logsFile, true)
    }

    override fun sink(priority: Int, tag: String?, message: String, callStack: Array<StackTraceElement>) {
        if (priority < minLogLevelToPrint) {
            return
        }
        // Not open yet: wait for the pending open, then open on the calling thread if still
        // missing, so early messages are not dropped.
        if (logsFileWriter == null) {
            try {
                initLogsFileFuture?.get()
            } catch (ex: Exception) {
                logInternalError(ex)
            }
            // Cleared so later calls do not wait on the finished task again.
            initLogsFileFuture = null
            if (logsFileWriter == null) {
                initLogsFile()
            }
        }
        if (logsFileWriter == null) {
            return
        }
        // The text is built and written on the executor thread after sink returns; failures are
        // only reported through logInternalError.
        executor.execute {
            try {
                stringBuilder.apply {
                    clear()
                    append(logMessageDateFormatter.format(Date()))
                    append("   ").append(asPriorityString(priority))
                    tag?.let { append("   ").append(it) }
                    append('\n')
                    append(logFormatter.format(message, callStack))
                }
                logsFileWriter?.append(stringBuilder.toString())
            } catch (ex: Exception) {
                logInternalError(ex)
            }
        }
    }

    fun flush() {
        executor.execute {
            try {
                logsFileWriter?.flush()
            } catch (ex: Exception) {
                logInternalError(ex)
            }
        }
    }

    @Throws(IOException::class)
    fun shutdown() {
        executor.execute {
            try {
                logsFileWriter?.close()
            } catch (ex: Exception) {
                logInternalError(ex)
            }
        }
        // Tasks already queued, including the close above, still run; tasks submitted afterwards
        // are rejected by the executor.
        executor.shutdown()

    }

    /**
     * Turns a priority number into one letter for the record header, e.g. 4 gives "I"; numbers
     * outside 2 to 8 give "WTF".
     */
    private fun asPriorityString(priority: Int): String = when (priority) {
        2 -> "V"
        3 -> "D"
        4 -> "I"
        5 -> "W"
        6 -> "E"
        7 -> "A"
        8 -> "C"
        else -> "WTF"
    }
}
