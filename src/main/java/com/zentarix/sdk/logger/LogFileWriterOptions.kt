/*
 * Settings for file logging: folder, minimum level, file count cap, total size cap (33,554,432
 * bytes by default), archiving.
 */
package com.zentarix.sdk.logger

import java.io.File

data class LogFileWriterOptions(
        val logsFolder: File,
        val minLogLevelToWrite: Int = 2,
        val logFilesMaxCount: Int = 10,
        val maxLogsSizeBytes: Long = 32 * 1024 * 1024, // 32 Mb,
        val archiveOldLogs: Boolean = true
)
