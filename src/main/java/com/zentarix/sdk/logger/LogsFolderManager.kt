package com.zentarix.sdk.logger

import java.io.File
import java.io.IOException

/**
 * LogFileWriter writes nothing when getLogsFile() returns null.
 */
interface LogsFolderManager {

    /**
     * Gets file to write logs to, or null if there is none
     */
    fun getLogsFile(): File?


    /**
     * Gets file where logs are archived
     */
    @Throws(IOException::class)
    fun getArchivedLogs(folder: File, level: Int = 0): File?
}
