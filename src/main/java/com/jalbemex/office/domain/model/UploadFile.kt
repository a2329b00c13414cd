/*
 * Outcome of one file upload: local path, success flag, mutable filename and qquuid.
 */
package com.jalbemex.office.domain.model

data class UploadFile(
    val path: String,
    val isSuccess: Boolean,
    var filename: String = "",
    val qquuid: String
)
