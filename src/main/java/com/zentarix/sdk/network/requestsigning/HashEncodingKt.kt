/*
 * Hex-encoding helpers, plus SHA-1 and HMAC-SHA1 digests over the UTF-8 bytes of strings, each
 * returned as lowercase hex.
 */
package com.zentarix.sdk.network.requestsigning

import java.security.MessageDigest

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun ByteArray.toHexString(): String {
    // Each byte becomes two lowercase hex digits, and negative bytes format as their unsigned
    // value, so byte -1 gives ff.
    return joinToString("") { "%02x".format(it) }
}

fun Int.toHexString(): String {
    val byteArray = ByteArray(Int.SIZE_BYTES)
    for (i in byteArray.indices) {
        // Big-endian order: index 0 holds the top byte, so 255 becomes 000000ff and -1 becomes
        // ffffffff.
        val byte = (this ushr ((byteArray.size - 1 - i) * Byte.SIZE_BITS) and 0b1111_1111).toByte()
        byteArray[i] = byte
    }
    return byteArray.toHexString()
}

private fun String.stringToByteArray(): ByteArray = toByteArray(Charsets.UTF_8)

internal fun hmacSha1(data: String, key: String): String {
    val secretKeySpec = SecretKeySpec(key.stringToByteArray(), "HmacSHA1")
    val mac = Mac.getInstance("HmacSHA1")
    mac.init(secretKeySpec)
    return mac.doFinal(data.stringToByteArray()).toHexString()
}

internal fun sha1(data: String): String {
    val md = MessageDigest.getInstance("SHA-1")
    val dataBytes = data.stringToByteArray()
    md.update(dataBytes, 0, dataBytes.size)
    val sha1hash = md.digest()
    return sha1hash.toHexString()
}
