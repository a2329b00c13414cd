/*
 * Singleton (AttachmentDb) -> Unit callback that sets an attachment's status to the NOT_DELIVERED
 * status value.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.database.models.AttachmentDb
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus

object UploadAttachNotDelivered : (AttachmentDb) -> Unit {
    override fun invoke(it: AttachmentDb) {
        it.status = DeliveryStatus.NOT_DELIVERED.status
    }
}
