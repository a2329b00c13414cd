/*
 * Reports how a video export ended: either plain success or an error carrying an ExportVideoError.
 */
package com.jalbemex.office.domain.model

import com.jalbemex.office.domain.enums.ExportVideoError

sealed class ExportVideoResult {
    object Success : ExportVideoResult()
    data class Error(val error: ExportVideoError) : ExportVideoResult()
}
