/*
 * Timber tree that forwards each log call to the supplied sinks plus one platform sink. Every call
 * captures the stack, drops the leading frames of the logging classes, takes its tag from the
 * first remaining frame unless priority is 8, truncates the message and hands a slice of frames to
 * the sinks. Slice bounds come from one-shot per-thread overrides, else from the constructor
 * defaults.
 */
package com.zentarix.sdk.logger

import android.util.Log
import com.zentarix.sdk.logger.abstraction.Logger
import timber.log.Timber

internal class TreeImpl(
    private val defaultStackTraceOffset: Int,
    private val defaultStackTraceDepth: Int,
    private val currentPlatforms: SupportedPlatforms,
    private val cutLogMessageToLength: Int,
    sinks: List<LogsSink>,
    formatter: LogFormatter
) : Timber.Tree() {

    val sinks: List<LogsSink> = sinks + createPlatformSink(formatter)

    /**
     * The getters below read and clear these, so an override set on a thread applies only to that
     * thread's next log call.
     */
    internal val explicitStackTraceOffset = ThreadLocal<Int>()
    internal val explicitStackTraceDepth = ThreadLocal<Int>()

    /**
     * Matching ignores any $-suffix, so nested and lambda classes of these types are skipped too.
     */
    private val classNamesToIgnore = setOf(
        Logger::class.java.name,
        TimberLogger::class.java.name,
        Timber::class.java.name,
        TreeImpl::class.java.name
    )

    private val stackTraceOffset: Int
        get() = explicitStackTraceOffset.get()?.also { explicitStackTraceOffset.remove() }
            ?: defaultStackTraceOffset
    private val stackTraceDepth: Int
        get() = explicitStackTraceDepth.get()?.also { explicitStackTraceDepth.remove() }
            ?: defaultStackTraceDepth

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        val offset = stackTraceOffset
        val depth = stackTraceDepth
        // Both overrides are already consumed at this point; on a negative value the message is
        // dropped and only a warning reaches the sinks.
        if (offset < 0) {
            logInternal(Log.WARN, tag, "offset can't be lower then zero, now it is $offset")
            return
        }
        if (depth < 0) {
            logInternal(Log.WARN, tag, "depth can't be lower then zero, now it is $depth")
            return
        }
        val callStack = logStackTrace
        // Priority 8 keeps the tag passed by the caller; others derive it from the calling class
        val resolvedTag = if (priority != 8) {
            // Strips the package prefix and everything from the first $, e.g.
            // com.app.MainActivity$onCreate$1 gives MainActivity.
            callStack.first()
                .className
                .replace(TAG_REGEX, "")
        } else {
            tag
        }
        logInternal(
            priority,
            resolvedTag,
            message.take(cutLogMessageToLength),
            callStack.sliceArray(offset until depth.coerceAtMost(callStack.size))
        )
    }

    // Stack trace starting at the first frame outside the logging classes
    private val logStackTrace
        get() = Throwable()
            .stackTrace
            .let { stackTrace ->
                stackTrace
                    .indexOfFirst { !classNamesToIgnore.contains(it.className.substringBefore("$")) }
                    .let {
                        stackTrace.sliceArray(it until stackTrace.size)
                    }
            }

    private fun logInternal(
        priority: Int,
        tag: String?,
        message: String,
        callStack: Array<StackTraceElement> = emptyArray(),
    ) {
        sinks.forEach { logsSink ->
            logsSink.sink(priority, tag, message, callStack)
        }
    }

    private fun createPlatformSink(logFormatter: LogFormatter): LogsSink {
        return when (currentPlatforms) {
            SupportedPlatforms.ROBOLECTRIC -> DesktopLogsSink(logFormatter)
            SupportedPlatforms.ANDROID -> AndroidLogsSink(logFormatter)
        }
    }

    companion object {
        private val TAG_REGEX = Regex("(\\S+\\.)|(\\\$\\S+)")
    }
}
