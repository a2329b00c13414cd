/*
 * Pairs an attachment's file name with its content path, serialized by UploadAttachDtoSerializer
 * instead of generated code.
 */
package com.pririnor.pririnor_sdk.datasource.network.models

import com.pririnor.pririnor_sdk.datasource.serializers.UploadAttachDtoSerializer
import kotlinx.serialization.Serializable

@Serializable(with = UploadAttachDtoSerializer::class)
class UploadAttachDto(val fileName: String, val contentPath: String)
