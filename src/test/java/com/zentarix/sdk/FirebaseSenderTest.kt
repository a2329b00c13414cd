/*
 * Checks that the SDK's FCM sender reaches the fixed FCM host with the server key. It makes the
 * JVM's default proxy a local MockWebServer that speaks HTTPS. The first queued reply answers the
 * CONNECT tunnel and the second answers the push itself, so the recorded requests are read in that
 * order. The default ProxySelector is JVM-wide, so it is restored in finally or later tests would
 * still be routed here.
 */
package com.zentarix.sdk

import android.app.Application

import com.zentarix.sdk.network.data.v5.firebase.FirebaseMessage
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.ProxySelector
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The FCM host is fixed in the SDK: the JVM's proxy setting leads it to a local TLS server that
 * holds the build's stand-in certificate (trusted through -Djavax.net.ssl.trustStore).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseSenderTest {

    @Test
    fun `J9 sends a push message to fcm with the server key`() {
        // The trust-store file is also loaded as the server's key store, so the certificate the
        // server presents is one the client already trusts.
        val store = KeyStore.getInstance("PKCS12").apply {
            FileInputStream(System.getProperty("javax.net.ssl.trustStore")).use { load(it, "standin".toCharArray()) }
        }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, "standin".toCharArray()) }
        val tls = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        val server = MockWebServer().apply {
            @Suppress("DEPRECATION")
            useHttps(tls.socketFactory, true)
            // This reply answers the proxy's CONNECT with no headers and then switches the same
            // socket to TLS, where the real FCM request arrives.
            enqueue(MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders())
            enqueue(json("""{"success":1}"""))
            start()
        }
        val defaultProxy = ProxySelector.getDefault()
        try {
            ProxySelector.setDefault(ProxySelector.of(InetSocketAddress(server.hostName, server.port)))
            val response = sdk(server).createFirebaseService("srv-key").sendSampleMessage("device-token")!!.execute()

            assertEquals(200, response.code())
            assertEquals("CONNECT fcm.googleapis.com:443 HTTP/1.1", server.takeRequest().requestLine)
            val push = server.takeRequest()
            assertEquals("/fcm/send", push.path)
            assertEquals("key=srv-key", push.getHeader("Authorization"))
            assertTrue(push.body.readUtf8().contains("\"to\":\"device-token\""))
        } finally {
            ProxySelector.setDefault(defaultProxy)
            server.shutdown()
        }
    }
}
