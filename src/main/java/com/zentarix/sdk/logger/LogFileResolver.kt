/*
 * Names new log files and sorts existing files into log kinds.
 */
package com.zentarix.sdk.logger

import java.io.File

interface LogFileResolver {

    fun getNameForNewLogsFile(): String

    fun resolveFileType(file: File): ResolvedFileType

}
