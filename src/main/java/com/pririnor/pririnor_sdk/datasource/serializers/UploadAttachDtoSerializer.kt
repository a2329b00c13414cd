package com.pririnor.pririnor_sdk.datasource.serializers

import com.pririnor.pririnor_sdk.datasource.network.models.UploadAttachDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The upload answer maps each sent file name to its stored path: {"photo.png": "/files/1.png"}.
 * The first entry becomes the UploadAttachDto; an empty object fails to decode.
 */
internal object UploadAttachDtoSerializer : KSerializer<UploadAttachDto> {
    private val mapSerializer = MapSerializer(String.serializer(), String.serializer())

    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): UploadAttachDto {
        val (fileName, contentPath) = decoder.decodeSerializableValue(mapSerializer).entries.firstOrNull()
            ?: throw IllegalArgumentException("Upload answer holds no file")
        return UploadAttachDto(fileName, contentPath)
    }

    override fun serialize(encoder: Encoder, value: UploadAttachDto) {
        encoder.encodeSerializableValue(mapSerializer, mapOf(value.fileName to value.contentPath))
    }
}
