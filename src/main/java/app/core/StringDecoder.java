package app.core;

/**
 * The same reading of byte-array texts as {@link EncodedStrings}, under the name that
 * AesStreamDecryptor calls.
 */
final class StringDecoder extends EncodedStrings {
    private StringDecoder() {
    }
}
