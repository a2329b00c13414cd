/*
 * Manages a folder of log files. Each getLogsFile call creates a new plain-text log named by the
 * resolver, optionally zips each older plain log into its own archive, and then deletes the oldest
 * logs until both the count limit and the size limit hold. The field lastCreatedLogsFile is shared
 * state that keeps the current file out of both archiving and pruning, so getLogsFile sets it
 * before either step runs. getArchivedLogs puts every per-file archive into one logs.zip in a
 * folder the caller chooses, after first zipping any plain logs still present. The resolver alone
 * decides which files count as logs, through the three FileFilter fields.
 */
package com.zentarix.sdk.logger

import java.io.File
import java.io.FileFilter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The default maxLogsSizeInBytes is 1024 * 1024 * 32 = 33,554,432 bytes.
 */
class LogsFolderManagerImpl(
    private val logsFolder: File,
    private val logFileResolver: LogFileResolver = LogFileResolverImpl(),
    private val maxLogFilesMaxCount: Int = 10,
    private val maxLogsSizeInBytes: Long = 1024 * 1024 * 32,
    private val archiveOldLogs: Boolean = true,
) : LogsFolderManager {

    /**
     * Set on every call that resolves a name, even when the file already existed. Only zipOldLogs
     * and deleteOldLogsIfNeeded read it, to skip that file.
     */
    private var lastCreatedLogsFile: File? = null

    /**
     * Returns null after reporting through logInternalError when the folder path is a file, the
     * folder cannot be created, or any later step throws.
     */
    override fun getLogsFile(): File? {
        if (logsFolder.isFile) {
            logInternalError(IllegalArgumentException("folder argument cannot be a file"))
            return null
        }

        // mkdir creates only the last directory level, so this fails when a parent directory is
        // missing.
        if (!logsFolder.exists() && !logsFolder.mkdir()) {
            logInternalError(IllegalArgumentException("logs folder cannot be created"))
            return null
        }

        var createdLogsFile: File? = null
        return try {
            val logsFileName = "${logFileResolver.getNameForNewLogsFile()}.txt"
            val newLogsFile = logsFolder.resolve(logsFileName)
            // createNewFile returns false if the name already exists. The existing file is still
            // returned and reused, but createdLogsFile stays null, so the catch leaves that file
            // alone.
            if (newLogsFile.createNewFile()) {
                createdLogsFile = newLogsFile
            }
            // Recorded before zipping and pruning so both skip the file just created; the catch
            // deletes it again on failure only if this call created it.
            lastCreatedLogsFile = newLogsFile

            if (archiveOldLogs) {
                zipOldLogs()
            }
            // Pruning runs after zipping, so archives made just before also count toward both
            // limits.
            deleteOldLogsIfNeeded()

            return newLogsFile
        } catch (e: Exception) {
            logInternalError(e)
            createdLogsFile?.delete()
            null
        }
    }

    private fun deleteOldLogsIfNeeded() {
        // Sorted newest first by lastModified, which puts the oldest files at the end.
        val listOfFiles =
            (logsFolder.listFiles(allLogsFilter) ?: emptyArray()).sortedByDescending { it.lastModified() }.toMutableList()

        if (listOfFiles.isEmpty()) {
            return
        }

        // The current file is never deleted and does not count toward either limit. For example,
        // with a limit of 10 and 12 older files, the two oldest are removed.
        listOfFiles.remove(lastCreatedLogsFile)

        // Oldest files are at the end; drop them until both the count and the total size limits are met.
        while (listOfFiles.size > maxLogFilesMaxCount || listOfFiles.sumOf { it.length() } > maxLogsSizeInBytes) {
            // For example, with the 32 MiB default and older files of 20, 10 and 5 MiB (newest
            // first), the total is 35 MiB, so the 5 MiB file goes and 30 MiB remains. The file
            // leaves the list even if delete fails.
            val lastFile = listOfFiles.removeLast()
            lastFile.delete()
        }
    }

    private fun zipOldLogs() {
        logsFolder.listFiles(plainLogsFilter)?.forEach { file ->
            if (file != lastCreatedLogsFile) {
                // The plain file is deleted only after its archive is fully written. If
                // zipLogsFile throws, the exception reaches getLogsFile's catch and the source
                // file stays.
                zipLogsFile(file)
                file.delete()
            }
        }
    }

    private fun zipLogsFile(sourceFile: File) {
        // Keeps the base name, so "a.txt" becomes "a.zip". An existing archive with that name is
        // overwritten, and the archive holds one entry under the original file name.
        val archivedLogsFileName = "${sourceFile.nameWithoutExtension}.zip"
        val targetFile = logsFolder.resolve(archivedLogsFileName)
        ZipOutputStream(targetFile.outputStream().buffered()).use { output ->
            output.putNextEntry(ZipEntry(sourceFile.name))
            sourceFile.inputStream().buffered().use { input ->
                input.copyTo(output)
            }
        }
    }

    /**
     * Creates only the last level of folder if it is missing, then delegates.
     */
    override fun getArchivedLogs(folder: File, compressionLevel: Int): File? {
        if (!folder.exists()) {
            folder.mkdir()
        }
        return zipAllFiles(folder, compressionLevel)
    }

    private fun zipAllFiles(folder: File, compressionLevel: Int): File? {
        // Unlike zipOldLogs, this keeps the plain files, including the current one, so each is
        // both left in place and archived into the bundle.
        logsFolder.listFiles(plainLogsFilter)?.forEach {
            zipLogsFile(sourceFile = it)
        }
        // Returns null when listing fails or when no archives exist. Each call overwrites
        // logs.zip.
        val logsToZip = logsFolder.listFiles(archivedLogsFilter) ?: return null
        if (logsToZip.isEmpty()) return null
        val targetFile = folder.resolve("logs.zip")
        val output = ZipOutputStream(targetFile.outputStream().buffered())
        output.use {
            // Deflater levels run from 0 to 9, with -1 for the default. Any other value makes
            // setLevel throw IllegalArgumentException.
            it.setLevel(compressionLevel)
            logsToZip.forEach { sourceFile ->
                val entry = ZipEntry(sourceFile.name)
                it.putNextEntry(entry)
                val source = sourceFile.inputStream().buffered()

                source.use { input ->
                    input.copyTo(it)
                }
            }
        }

        return targetFile
    }

    private val archivedLogsFilter = FileFilter {
        logFileResolver.resolveFileType(it) == ResolvedFileType.ARCHIVED_LOG
    }
    private val plainLogsFilter = FileFilter {
        logFileResolver.resolveFileType(it) == ResolvedFileType.PLAIN_TEXT_LOG
    }
    /**
     * Matches both archived and plain logs, so pruning covers both kinds.
     */
    private val allLogsFilter = FileFilter {
        logFileResolver.resolveFileType(it) != ResolvedFileType.NOT_LOG
    }
}
