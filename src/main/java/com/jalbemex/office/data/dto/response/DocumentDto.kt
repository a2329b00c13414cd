package com.jalbemex.office.data.dto.response

import com.google.gson.annotations.SerializedName
import com.jalbemex.office.domain.model.Document
import com.jalbemex.office.domain.model.MainMeta
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

/**
 * The JSON key sites is read into the cites field.
 */
data class DocumentDto(
    @SerializedName("description")
    val description: String?,
    @SerializedName("file")
    val file: String?,
    @SerializedName("file_size")
    val fileSize: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("resource_uri")
    val resourceUri: String?,
    @SerializedName("section")
    val section: String?,
    @SerializedName("sites")
    val cites: List<CitesDto>?
)

fun MainMetaDto<DocumentDto>.toMainMeta() = MainMeta(
    meta = meta.toMeta(),
    catLink = this.catLink.orEmpty(),
    objects = this.objects?.map {
        it.toDocument()
    } ?: emptyList()
)

/**
 * Accepts a null receiver, so a null entry in objects still gives a Document with empty strings
 * and no cites. isDocument is a case-insensitive substring test, so scan.JPG and photo.png.pdf are
 * both treated as non-documents.
 */
fun DocumentDto?.toDocument() = Document(
    description = this?.description ?: "",
    file = this?.file ?: "",
    fileSize = this?.fileSize ?: "",
    id = this?.id.orZero(),
    image = this?.image ?: "",
    name = this?.name ?: "",
    resourceUri = this?.resourceUri ?: "",
    section = this?.section ?: "",
    cites = this?.cites?.map { it.toCites() } ?: emptyList(),
    isDocument = this?.isDocument().orFalse()
)

// A file counts as a document unless it is a .jpg or .png image.
fun DocumentDto.isDocument(): Boolean =
    !this.file?.contains(".jpg", ignoreCase = true).orFalse() &&
            !this.file?.contains(".png", ignoreCase = true).orFalse()
