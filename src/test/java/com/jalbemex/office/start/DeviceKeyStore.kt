/*
 * Supplies a JCA provider named "AndroidKeyStore" whose key store keeps its entries in a
 * process-wide map rather than on a device. The init block maps the KeyStore service to Spi by
 * class name, so KeyStore.getInstance("AndroidKeyStore") builds a new Spi each time. Every Spi
 * reads and writes the same companion entries map. Loading does nothing and storing is refused, so
 * keys exist only in memory.
 */
package com.jalbemex.office.start

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import javax.crypto.SecretKey

/**
 * Stand-in for the phone's "AndroidKeyStore" (a device's key store, which Robolectric lacks): the keys that
 * KeyStoreHelper imports live in memory for one test.
 */
class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "In-memory stand-in for the Android key store") {

    init {
        // The JCA creates Spi by reflection from this class name, which works because Spi is a
        // nested class with a no-argument constructor.
        put("KeyStore.AndroidKeyStore", Spi::class.java.name)
    }

    class Spi : KeyStoreSpi() {
        /**
         * Passwords are ignored, and trusted certificates or unknown aliases give null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = when (val entry = entries[alias]) {
            is KeyStore.SecretKeyEntry -> entry.secretKey
            is KeyStore.PrivateKeyEntry -> entry.privateKey
            else -> null
        }

        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            (entries[alias] as? KeyStore.PrivateKeyEntry)?.certificateChain

        override fun engineGetCertificate(alias: String): Certificate? = when (val entry = entries[alias]) {
            is KeyStore.PrivateKeyEntry -> entry.certificate
            is KeyStore.TrustedCertificateEntry -> entry.trustedCertificate
            else -> null
        }

        /**
         * No creation time is stored, so every existing alias reports the time of the call.
         */
        override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.let { Date() }

        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Any key that is not a SecretKey is cast to PrivateKey, so a public key fails with a
            // cast error here. A private key also needs a non-empty chain, because the
            // PrivateKeyEntry constructor rejects a null or empty one.
            entries[alias] = if (key is SecretKey) KeyStore.SecretKeyEntry(key)
            else KeyStore.PrivateKeyEntry(key as PrivateKey, chain)
        }

        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()

        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
            entries[alias] = KeyStore.TrustedCertificateEntry(cert)
        }

        override fun engineSetEntry(alias: String, entry: KeyStore.Entry, protParam: KeyStore.ProtectionParameter?) {
            entries[alias] = entry
        }

        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            entries[alias]

        override fun engineEntryInstanceOf(alias: String, entryClass: Class<out KeyStore.Entry>): Boolean =
            entryClass.isInstance(entries[alias])

        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }

        /**
         * The keys are copied first, so later changes to the map do not disturb an enumeration in
         * use; their order follows insertion.
         */
        override fun engineAliases() = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
        override fun engineSize() = entries.size
        /**
         * Every non-null entry that is not a trusted certificate counts as a key entry, including
         * any other Entry kind stored through engineSetEntry.
         */
        override fun engineIsKeyEntry(alias: String) = entries[alias].let { it != null && it !is KeyStore.TrustedCertificateEntry }
        override fun engineIsCertificateEntry(alias: String) = entries[alias] is KeyStore.TrustedCertificateEntry
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
        /**
         * KeyStore.load must be called before the store is used; here it keeps whatever the map
         * already holds.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) {}
    }

    companion object {
        /**
         * The map is shared by all Spi instances, so every KeyStore object built on this provider
         * sees the same aliases.
         */
        val entries = LinkedHashMap<String, KeyStore.Entry>()
    }
}
