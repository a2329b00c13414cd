/*
 * Converts messages and attachments between the Realm cache models, the REST and socket DTOs and
 * the domain entities. Stored ints become enums through each enum's from(). A server message that
 * carries remote_id is given that value as its Realm id, so the row keeps the local id it was sent
 * with.
 */
package com.pririnor.pririnor_sdk.domain.mappers

import com.pririnor.pririnor_sdk.Settings
import com.pririnor.pririnor_sdk.datasource.database.models.AttachmentDb
import com.pririnor.pririnor_sdk.datasource.database.models.MessageDb
import com.pririnor.pririnor_sdk.datasource.network.events.MessageEvent
import com.pririnor.pririnor_sdk.datasource.network.models.AttachmentDto
import com.pririnor.pririnor_sdk.datasource.network.models.MessageDto
import com.pririnor.pririnor_sdk.domain.entities.Attachment
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus
import com.pririnor.pririnor_sdk.domain.entities.Message
import com.pririnor.pririnor_sdk.domain.entities.MessageType
import com.pririnor.pririnor_sdk.domain.entities.ReadStatus
import com.pririnor.pririnor_sdk.utils.toUrl
import io.realm.kotlin.types.RealmUUID
import kotlinx.datetime.Instant

/**
 * Links the server gives as paths are completed with settings.baseUrl.
 */
fun MessageDb.toDomain(settings: Settings): Message = Message(
    id = id.toString(),
    realId = realId,
    text = text,
    date = Instant.fromEpochSeconds(date),
    type = MessageType.from(type),
    read = ReadStatus.from(read),
    status = DeliveryStatus.from(status),
    attachments = attachments.map { it.toDomain(settings) }
)

fun AttachmentDb.toDomain(settings: Settings): Attachment = Attachment(
    link = link.takeIf { it.isNotEmpty() }?.let {
        // Links that contain "://" are kept, and an empty link becomes null. Otherwise the link is
        // a path: for a baseUrl ending in "/" and the link "/files/1.png", both slashes are
        // trimmed before the two parts go to toUrl.
        if (it.contains("://")) it else listOf(settings.baseUrl.trimEnd('/'), it.trimStart('/')).toUrl()
    },
    contentType = contentType,
    fileSize = fileSize,
    originalFileName = originalFileName,
    status = DeliveryStatus.from(status)
)

/**
 * A realId of 0 means there is no server id yet, so it is sent as null.
 */
internal fun AttachmentDb.toDto(): AttachmentDto = AttachmentDto(
    id = realId.takeIf { it != 0L },
    fileSize = fileSize,
    contentType = contentType,
    link = link,
    originalFileName = originalFileName
)

internal fun AttachmentDto.toRealm(): AttachmentDb = AttachmentDb().also {
    // A missing server id is stored as 0, which toDto turns back into null.
    it.realId = id ?: 0
    it.fileSize = fileSize
    it.contentType = contentType
    it.link = link
    it.originalFileName = originalFileName
    // Attachments that come from the server are already uploaded, so they start as SENT.
    it.status = DeliveryStatus.SENT.status
}

/** remote_id, when the server has it, is the local id the message was sent with. */
internal fun MessageDto.toRealm(): MessageDb = MessageDb().also {
    remoteId?.let { remote -> it.id = RealmUUID.from(remote) }
    it.updateFromDto(this)
}

internal fun MessageEvent.toRealm(): MessageDb = MessageDb().also {
    remoteId?.let { remote -> it.id = RealmUUID.from(remote) }
    // Each socket message is stored as OUT before updateFromEvent applies the event's fields.
    it.type = MessageType.OUT.type
    it.updateFromEvent(this)
}
