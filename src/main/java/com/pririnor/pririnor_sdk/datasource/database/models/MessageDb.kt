package com.pririnor.pririnor_sdk.datasource.database.models

import com.pririnor.pririnor_sdk.datasource.network.events.MessageEvent
import com.pririnor.pririnor_sdk.datasource.network.models.MessageDto
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus
import com.pririnor.pririnor_sdk.domain.mappers.toRealm
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID

/**
 * A stored message. id is the local id, sent to the server as client_id and returned as
 * remote_id; realId is the server's id, null until the server has the message. date is in epoch
 * seconds.
 */
class MessageDb : RealmObject {
    var id: RealmUUID = RealmUUID.random()
    var realId: Long? = null
    var text: String? = null
    var type: Int = 0
    var read: Int = 0
    var status: Int = DeliveryStatus.SENDING.status
    var date: Long = 0
    var attachments: RealmList<AttachmentDb> = realmListOf()

    /** Takes the server's version; a message the server holds counts as SENT. */
    internal fun updateFromDto(dto: MessageDto) {
        realId = dto.id
        text = dto.text
        type = dto.type
        read = dto.read
        date = dto.date.toLong()
        status = DeliveryStatus.SENT.status
        dto.attachments?.let { list -> attachments = realmListOf(*list.map { it.toRealm() }.toTypedArray()) }
    }

    /** Takes a socket message; type and attachments stay when the event leaves them out. */
    internal fun updateFromEvent(event: MessageEvent) {
        realId = event.id
        text = event.text
        date = event.sentAt.toLong()
        status = DeliveryStatus.SENT.status
        event.type?.let { type = it }
        event.attachments?.let { list -> attachments = realmListOf(*list.map { it.toRealm() }.toTypedArray()) }
    }
}
