/*
 * Builds the domain UploadFile from its DTO, with null strings made empty and a null success flag
 * passed through orFalse.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.UploadFile
import com.jalbemex.office.utils.extensions.orFalse

fun UploadFileDto.toUploadFile() = UploadFile(
        path = path.orEmpty(),
        isSuccess = isSuccess.orFalse(),
        qquuid = qquuid.orEmpty())
