/*
 * Names log files after the current day and treats a file as a log only when its name parses as
 * such a date and its extension is txt or zip.
 */
package com.zentarix.sdk.logger

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class LogFileResolverImpl : LogFileResolver {

    private val logsFileFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

    override fun getNameForNewLogsFile(): String {
        return logsFileFormatter.format(Date())
    }

    override fun resolveFileType(file: File): ResolvedFileType {
        // Directories and missing paths are never logs.
        if (!file.isFile) {
            return ResolvedFileType.NOT_LOG
        }
        try {
            logsFileFormatter.parse(file.nameWithoutExtension)
        } catch (e: Exception) {
            return ResolvedFileType.NOT_LOG
        }

        // E.g. 05-03-2024.zip is ARCHIVED_LOG, 05-03-2024.txt is PLAIN_TEXT_LOG, notes.txt fails
        // the parse and is NOT_LOG.
        return when (file.extension) {
            "zip" -> ResolvedFileType.ARCHIVED_LOG
            "txt" -> ResolvedFileType.PLAIN_TEXT_LOG
            else -> ResolvedFileType.NOT_LOG
        }
    }

}
