/*
 * Wraps an AttachedFile with a selected flag that defaults to true.
 */
package com.jalbemex.office.domain.model

import com.pririnor.pririnor_sdk.AttachedFile

data class PhotoData(
    val selected: Boolean = true,
    val attachedFile: AttachedFile
)
