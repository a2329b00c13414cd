/*
 * Callback built from an upload result: invoking it on an attachment marks it SENT and copies the
 * result's content path into its link.
 */
package com.pririnor.pririnor_sdk

import com.pririnor.pririnor_sdk.datasource.database.models.AttachmentDb
import com.pririnor.pririnor_sdk.datasource.network.models.UploadAttachDto
import com.pririnor.pririnor_sdk.domain.entities.DeliveryStatus

class UploadAttachSent(
    private val uploadResult: UploadAttachDto
) : (AttachmentDb) -> Unit {
    override fun invoke(it: AttachmentDb) {
        it.status = DeliveryStatus.SENT.status
        it.link = uploadResult.contentPath
    }
}
