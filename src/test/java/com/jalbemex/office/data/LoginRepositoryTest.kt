/*
 * Tests LoginRepositoryImpl over the base class's Retrofit and DataStore. It covers the
 * checkContract call and its parsing, and a token encrypted with a PIN through KeyStoreHelper and
 * read back. Failures come back as null, with the error left in ApiExceptionHandler.
 */
package com.jalbemex.office.data

import com.jalbemex.office.start.DeviceKeyStore
import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalbemex.office.data.api.Api
import com.jalbemex.office.data.repositories.LoginRepositoryImpl
import com.jalbemex.office.utils.crypto.KeyStoreHelper
import com.jalbemex.office.utils.errors.ErrorState
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The redirect that decides where a fresh login goes (job A2), and the PIN-encrypted token kept in
 * DataStore (jobs A7, A8).
 */
class LoginRepositoryTest : ApiTestBase() {

    private lateinit var repository: LoginRepositoryImpl

    @Before
    fun createRepository() {
        // When no provider named AndroidKeyStore is registered, DeviceKeyStore is inserted at
        // position 1; the check keeps a later test from inserting it again.
        if (Security.getProvider("AndroidKeyStore") == null) Security.insertProviderAt(DeviceKeyStore(), 1)
        repository = LoginRepositoryImpl(
            retrofit.create(Api::class.java), dataStore, KeyStoreHelper(RuntimeEnvironment.getApplication())
        )
    }

    @Test
    fun redirectAfterLoginIsParsed() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"redirect": "signing-personal-data-consent", "rid": "42"}"""))
        // checkContract calls new-redirect-add-agr-info, and a date missing from the answer
        // becomes an empty string.
        val contract = repository.checkContract()!!
        assertEquals("/api/new-redirect-add-agr-info/", server.takeRequest().path)
        assertEquals("signing-personal-data-consent", contract.redirect)
        assertEquals("42", contract.rid)
        assertEquals("", contract.date)

        server.enqueue(MockResponse().setResponseCode(500).setBody("down"))
        // On a 500 it returns null and reports an UnsuccessfulCallError.
        assertNull(repository.checkContract())
        val error = lastError() as ErrorState.UnsuccessfulCallError
        assertEquals(500, error.code)
    }

    @Test
    fun tokenIsStoredEncryptedAndOnlyTheRightPinOpensIt() = runBlocking {
        repository.saveEncodedKey("token-123", "1234")
        val stored = dataStore.getResult(stringPreferencesKey("KEY"))!!
        // The stored KEY value must not contain the plain token.
        assertFalse(stored.contains("token-123"))
        assertEquals("token-123", repository.checkAuthPin("1234"))

        // A wrong PIN yields null and an UnsuccessfulCallError with code 0.
        assertNull(repository.checkAuthPin("4321"))
        assertEquals(0, (lastError() as ErrorState.UnsuccessfulCallError).code)
    }
}
