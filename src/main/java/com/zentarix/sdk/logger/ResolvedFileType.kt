/*
 * The resolver's classification of a file: archived log, plain-text log, or not a log.
 */
package com.zentarix.sdk.logger

enum class ResolvedFileType {
    ARCHIVED_LOG,
    PLAIN_TEXT_LOG,
    NOT_LOG
}
