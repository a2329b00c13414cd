package app.core;

import java.nio.charset.StandardCharsets;

/**
 * The probes keep their texts as byte arrays. This reads the bytes as UTF-8 text; it undoes no
 * hiding of them.
 */
class EncodedStrings {

    static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
