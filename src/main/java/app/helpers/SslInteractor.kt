package app.helpers

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/** The TLS setup of the SDK's HTTP client. */
interface SslInteractor {
    fun sslContext(): SSLContext
    fun trustManager(): X509TrustManager
}
