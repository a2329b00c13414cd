/*
 * Encrypts and decrypts a salted PIN with a key kept in the Android keystore under one alias. On
 * construction the keystore is loaded, and any RSA key pair already under the alias is read into
 * the key fields. If the alias is absent, a new key is created: an imported AES key on API 23+, or
 * else a generated RSA pair. getCipher picks AES/CBC or RSA/ECB through usesAes, and encryptText
 * and decryptText share that choice. encryptText appends the salt, encrypts it, prefixes the IV
 * for AES and encodes the result as Base64; decryptText reverses these steps, checks the salt and
 * strips it.
 */
package com.jalbemex.office.utils.crypto

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.util.Base64
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/**
 * Помощник для работы с android keystore
 *
 * При помощи него можно шифровать пинкод
 */
class KeyStoreHelper(context: Context) {

    /**
     * Lazy, so the provider is looked up on first access, which is the load call in init.
     */
    private val keyStore: KeyStore by lazy {
        KeyStore.getInstance(KEYSTORE_NAME)
    }

    /**
     * These hold the RSA pair only; they stay null when an AES entry is stored or just created,
     * and usesAes relies on privateKey being null to pick AES.
     */
    private var privateKey: PrivateKey? = null
    private var publicKey: PublicKey? = null

    init {
        // The AndroidKeyStore must be loaded, with a null parameter here, before any alias can be
        // read or written; otherwise the calls below throw KeyStoreException.
        try {
            // инициализация keystore
            keyStore.load(null)

            // Only an RSA PrivateKeyEntry is read here; a stored AES SecretKeyEntry is fetched
            // later by getCipher, so the key fields stay null for it.
            if (keyStore.entryInstanceOf(ALIAS, KeyStore.PrivateKeyEntry::class.java)) {
                val privateKeyEntry =
                    keyStore.getEntry(ALIAS, null) as KeyStore.PrivateKeyEntry
                privateKey = privateKeyEntry.privateKey
                publicKey = privateKeyEntry.certificate.publicKey
            }
        } catch (e: KeyStoreException) {
            // Each checked keystore failure is rethrown as CustomKeyStoreException with the same
            // message, so callers handle a single type.
            throw CustomKeyStoreException(e.message)
        } catch (e: CertificateException) {
            throw CustomKeyStoreException(e.message)
        } catch (e: NoSuchAlgorithmException) {
            throw CustomKeyStoreException(e.message)
        } catch (e: UnrecoverableEntryException) {
            throw CustomKeyStoreException(e.message)
        } catch (e: IOException) {
            throw CustomKeyStoreException(e.message)
        }

        try {
            // A key is created only once per alias; later instances reuse whatever entry exists,
            // even if the API level would now choose the other algorithm.
            if (!keyStore.containsAlias(ALIAS)) {

                // Если aes доступен (android api 23+)
                if (isContainAes()) {
                    // Sixteen random bytes give a 128-bit AES key, built in app memory and then
                    // imported into the keystore by setEntry.
                    val secretKey = SecureRandom().let { secureRandom ->
                        ByteArray(16).let {
                            secureRandom.nextBytes(it)
                            SecretKeySpec(it, "AES")
                        }
                    }

                    // The protection limits the key to CBC with PKCS7 padding, matching
                    // AES_TRANSFORMATION; under the default randomized-encryption rule the
                    // keystore rejects a caller-supplied IV when encrypting, so getCipher passes
                    // none in that mode.
                    keyStore.setEntry(
                        ALIAS,
                        KeyStore.SecretKeyEntry(secretKey),
                        KeyProtection.Builder(
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        )
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build()
                    )
                } else {
                    // The pair's self-signed certificate is valid from now for one year.
                    val start = Calendar.getInstance()
                    val end = Calendar.getInstance()

                    end.add(Calendar.YEAR, 1)

                    // Generating through the AndroidKeyStore provider also stores the pair under
                    // ALIAS.
                    val keyPairGenerator = KeyPairGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_NAME
                    )

                    val spec: AlgorithmParameterSpec =
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                            KeyPairGeneratorSpec.Builder(context)
                                .setAlias(ALIAS)
                                .setSubject(
                                    X500Principal("CN=Sample Name, O=Android Authority")
                                )
                                .setSerialNumber(BigInteger.valueOf(Math.abs(-1828212023).toLong()))
                                .setStartDate(start.time)
                                .setEndDate(end.time)
                                .build()
                        } else {
                            KeyGenParameterSpec.Builder(
                                ALIAS,
                                KeyProperties.PURPOSE_DECRYPT
                            )
                                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                                .build()
                        }

                    keyPairGenerator.initialize(spec)
                    val keyPair = keyPairGenerator.generateKeyPair()

                    // The new pair is kept in the fields so this instance can use it without
                    // reading the entry again.
                    publicKey = keyPair.public
                    privateKey = keyPair.private

                }
            }
        } catch (e: Exception) {
            // Any exception from key creation, runtime ones included, is rethrown as
            // CustomKeyStoreException.
            throw CustomKeyStoreException(e.message)
        }
    }

    /**
     * Метод получения cipher - для шифрования и расшифровки паролей
     *
     * @param mode Cipher.ENCRYPT_MODE или Cipher.DECRYPT_MODE
     */
    fun getCipher(mode: Int, ivSpec: ByteArray?): Cipher {
        // The choice follows usesAes, so an instance that loaded an RSA pair keeps using RSA even
        // on API 23+.
        return if (usesAes()) {
            val cipher = Cipher.getInstance(AES_TRANSFORMATION)

            val key =
                keyStore.getKey(ALIAS, null) as SecretKey

            // Decryption needs the IV split off the stored data; encryption lets the keystore make
            // a fresh IV, which encryptText reads back through cipher.iv.
            if (mode == Cipher.DECRYPT_MODE) cipher.init(mode, key, IvParameterSpec(ivSpec))
            else cipher.init(mode, key)

            cipher
        } else {
            val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
            // RSA encrypts with the public key and decrypts with the private key.
            @Suppress("UsePropertyAccessSyntax") cipher.init(
                mode,
                if (mode == Cipher.DECRYPT_MODE) privateKey else publicKey
            )

            cipher
        }
    }

    /**
     * Шифровка пинкода [txt]
     *
     * Перед шифрованием к тексту добавляется [salt], для AES к результату спереди дописывается IV
     */
    fun encryptText(txt: String, salt: String): String {
        return try {
            // Empty text comes back as is, with no salt or encryption, and decryptText returns it
            // the same way.
            if (txt.isEmpty()) txt
            else {
                val cipher = getCipher(Cipher.ENCRYPT_MODE, null)

                // The salt is appended before encryption; for example, txt 1234 and salt abcd
                // encrypt the eight UTF-8 bytes of 1234abcd.
                val encText = cipher.doFinal((txt + salt).toByteArray(StandardCharsets.UTF_8))

                // For AES the output is the 16-byte IV followed by the ciphertext; eight plaintext
                // bytes pad to one 16-byte block, giving 32 bytes in all. RSA output is encoded
                // with no IV.
                val ivMerged = if (usesAes()) {
                    val iv = cipher.iv

                    ByteArray(iv.size + encText.size).also {
                        System.arraycopy(iv, 0, it, 0, iv.size)
                        System.arraycopy(encText, 0, it, iv.size, encText.size)
                    }
                } else null


                // Base64.DEFAULT adds line breaks, which decryptText accepts by decoding with the
                // same flag.
                Base64.encodeToString(ivMerged ?: encText, Base64.DEFAULT)
            }
        } catch (e: Exception) {
            // Every failure, from the keystore or the cipher, surfaces as CustomKeyStoreException.
            throw CustomKeyStoreException(e.message)
        }
    }

    /**
     * Расшифровка пинкода [txt]
     */
    fun decryptText(txt: String, salt: String?): String {
        if (txt.isEmpty()) return txt

        // Unlike encryptText, this method doesn't wrap errors: Base64 and cipher failures
        // propagate with their own types.
        val bytes = Base64.decode(txt.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)

        val cipher: Cipher
        val decodedText: ByteArray

        if (usesAes()) {
            // The first 16 bytes are the IV written by encryptText; data shorter than 16 bytes
            // fails when the array size turns negative.
            val iv = ByteArray(16)
            val textWithOutIv = ByteArray(bytes.size - 16)

            System.arraycopy(bytes, 0, iv, 0, 16)
            System.arraycopy(bytes, 16, textWithOutIv, 0, textWithOutIv.size)

            cipher = getCipher(Cipher.DECRYPT_MODE, iv)
            decodedText = cipher.doFinal(textWithOutIv)
        } else {
            cipher = getCipher(Cipher.DECRYPT_MODE, null)

            decodedText = cipher.doFinal(bytes)
        }

        // The plaintext still ends with the salt that encryptText appended.
        val result = String(decodedText, StandardCharsets.UTF_8)

        // A non-empty salt must equal the last four characters of the plaintext, and a plaintext
        // of four characters or fewer throws PinInputFailException.
        if (!salt.isNullOrEmpty() && salt != result.lastFourStr()) {
            throw PinInputFailException()
        }

        // A null or empty salt returns the whole plaintext. Example:
        // "1234abcd" with salt "abcd" gives "1234".
        return result.substring(0, result.length - (salt?.length ?: 0))
    }

    /**
     * Возвращаем последние четыре символа из строки [this]
     */
    private fun String.lastFourStr(): String =
        if (this.length <= 4) throw PinInputFailException()
        else this.substring(startIndex = this.length - 4)

    /**
     * AES is used only when no RSA key pair is stored under the alias
     */
    private fun usesAes() = isContainAes() && privateKey == null

    companion object {
        private const val KEYSTORE_NAME = "AndroidKeyStore"
        /**
         * This must match the block mode and padding set in KeyProtection when the AES key was
         * stored.
         */
        private const val AES_TRANSFORMATION = "AES/CBC/PKCS7Padding"
        private const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
        /**
         * One alias serves both algorithms, so only one key exists at a time, and the first one
         * created is kept.
         */
        private const val ALIAS = "DELTA_ALIAS"

        // Chooses the key type at creation. At use the cipher also follows the key stored under the alias.
        fun isContainAes() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
    }
}
