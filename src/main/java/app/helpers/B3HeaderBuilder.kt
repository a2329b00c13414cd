package app.helpers

import java.security.SecureRandom

/**
 * Zipkin B3 trace headers: a random 128-bit trace id and 64-bit span id, in lower-case hex.
 */
class B3HeaderBuilder {
    val traceId: String = randomHex(16)
    val spanId: String = randomHex(8)

    private fun randomHex(bytes: Int): String =
        ByteArray(bytes).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
}
