/*
 * Dagger bindings that build the app's OkHttpClient: provideClientBuilder sets a 20 s read
 * timeout, the SslInteractor socket factory and trust manager, the header interceptor and a
 * network logging interceptor. provideClient then limits hostnames to a fixed list and adds
 * certificate pins. The interceptor stamps each request with tracing, device, order and cookie
 * headers, forwards it, logs both sides, and stores the sticky pod header from responses. That
 * stored pair lives on the module instance, so one response's value is sent on later requests
 * through the same interceptor.
 */
package app.helpers

import android.os.Build

import dagger.Module
import dagger.Provides

import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import timber.log.Timber

@Module
class NetworkModule {
    // Last "set-cookie" / "x-pod-sticky" pair seen in a response
    var stickyCookie = Pair("", "")

    /**
     * The returned lambda reads and writes stickyCookie on this module instance, so every request
     * through it shares that one field.
     */
    @Suppress("SwallowedException")
    @Provides
    fun provideInterceptor(
        globalExceptionHandler: GlobalExceptionHandler,
        b3HeaderBuilder: B3HeaderBuilder,
        sPayDataContract: SPayDataContract,
        setCookieUtil: ResponseCallback,
        metricUtil: MetricUtil
    ): Interceptor {
        return Interceptor {
            var request = it.request()

            // Both halves are only replaced together below, so an empty first means no response
            // has yet carried both headers.
            if (stickyCookie.first.isNotEmpty()) {
                request = request.newBuilder().addHeader(
                    "x-pod-sticky",
                    stickyCookie.second
                ).build()
            }

            // The last path segment picks the cookie set from buildKey; a URL ending in sessionId
            // or sdkAuth selects the public one. For a root URL pathSegments is a single empty
            // string, so the index stays valid.
            val isPublicCookies = (request.url.pathSegments[request.url.pathSize - 1] == "sessionId"
                    || request.url.pathSegments[request.url.pathSize - 1] == "sdkAuth")
            val cookieHeader = setCookieUtil.buildKey(isPublicCookies)

            // addHeader appends rather than replaces, so a header already on the request gets a
            // second value. RqUID is a random UUID with dashes stripped, 32 hex characters, new on
            // each pass through the interceptor.
            request =
                request.newBuilder()
                    .addHeader(
                        "RqUID",
                        UUID.randomUUID().toString().replace("-", "")
                    )
                    .addHeader("UserTm", ZoneId.systemDefault().id.let {
                        // Local time in the system zone with its offset, such as
                        // ...T14:05:09+03:00; pattern XXX prints Z for a zero offset.
                        LocalDateTime.now()
                            .atZone(ZoneId.of(it))
                            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
                            .let {
                                // Turns a trailing Z into a numeric offset, so ...T12:00:00Z
                                // becomes ...T12:00:00+00:00. The digits before it never hold Z,
                                // so only the offset can match.
                                if (it.contains('Z')) {
                                    it.dropLast(1) + "+00:00"
                                } else {
                                    it
                                }
                            }
                    })
                    .addHeader("Accept-Language", "RU")
                    .addHeader("orderNumber", sPayDataContract.orderNumber().toString())
                    .addHeader("OS", "Android ${Build.VERSION.RELEASE}")
                    .addHeader("deviceName", "${Build.MANUFACTURER} ${Build.MODEL}")
                    .addHeader("x-b3-spanid", b3HeaderBuilder.spanId)
                    .addHeader("x-b3-traceid", b3HeaderBuilder.traceId)
                    .addHeader("Cookie", cookieHeader)
                    .addHeader("X-Net-Add-Source", sPayDataContract.netAddSource().toString())
                    .addHeader("appName", sPayDataContract.appName())
                    .addHeader("sdkVersion", "2.1.0").build()

            val response = try {
                it.proceed(request)
            } catch (e: SocketTimeoutException) {
                throw e
            }

            // Logged after proceed, so the path comes from response.request, the request that
            // produced this response.
            Timber.i(
                "REQUEST TO ${
                    response.request.url.pathSegments[response.request.url.pathSize - 1]
                } : ${request}\n\nHeaders:\n${request.headers}\n\nBody:\n${request.body}\n\n"
            )

            // The pair changes only when both headers are present; headers[] returns the last
            // value of a repeated name, so of several set-cookie lines only the last is kept.
            if (response.headers["set-cookie"] != null && response.headers["x-pod-sticky"] != null) {
                stickyCookie =
                    stickyCookie.copy(
                        response.headers["set-cookie"] ?: "",
                        response.headers["x-pod-sticky"] ?: ""
                    )
            }

            setCookieUtil.handleResponse(response)

            // peekBody copies the whole body into memory up to Long.MAX_VALUE bytes, leaving the
            // original readable for the caller but fully buffering large responses.
            Timber.i(
                "RESPONSE FROM ${
                    response.request.url.pathSegments[response.request.url.pathSize - 1]
                } : ${response}\n\nHeaders:\n${response.headers}\n\nBody:\n${
                    response
                        .peekBody(Long.MAX_VALUE).string()
                }\n\n"
            )
            response
        }
    }

    companion object {
        @Provides
        fun provideClient(
            okHttpBuilder: OkHttpClient.Builder
        ): OkHttpClient {
            // Exact host names allowed by the verifier below; any host not listed fails the TLS
            // handshake even with a valid certificate.
            val trustedHosts = listOf(
                "api.north.example",
                "content.east.example",
                "content-web.east.example",
                "preprod.api.north.example",
                "qa.api.north.example",
                "metrics-qa.east.example",
                "shop-qa.east.example",
                "qa.api2.north.example",
                "installments.example",
                "qa.securecheckout.example"
            )
            // Only some listed hosts are pinned, the rest rely on the trust manager alone. A
            // pinned host passes if any certificate in its chain matches one of its SHA-256 key
            // pins, otherwise the connection fails.
            val certificatePinner = CertificatePinner.Builder()
                .add(
                    "api.north.example",
                    "sha256/7elmVcrqe5LqpkOcZLcur1PUzJuCB56JAjzUweAxS2E=",
                    "sha256/BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco=",
                    "sha256/ArgiDAcHKNt3HZrFnlRSHE7drSGng7smz98ZwdsPrjc="
                )
                .add(
                    "qa.api.north.example",
                    "sha256/AcoaewjULXO16biY5lTYoeDGuovoBDGKMgwh3fyDjDY=",
                    "sha256/BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="
                )
                .add(
                    "content.east.example",
                    "sha256//0dtGYhzswe7rkib0RghjZxEr3YWaSBq4+Y8XsupaA8=",
                    "sha256/StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="
                )
                .add(
                    "content-web.east.example",
                    "sha256/y3vNVBO0Y3t18Ptvq1H8GfT1umCQ7sWIpsRDWfaYKWU=",
                    "sha256/rk2I2etvSahZka3FPKyvABNS0NJaDCduKDeQ5Vvg/Xs=",
                    "sha256/aTyaprJFs7AmFjd1CGPq22wkihblLW9LyQyGu/MtcEI="
                )
                .add(
                    "metrics-qa.east.example",
                    "sha256/6X/tipg/L8FK8Oc1cjhP4TcNp/U8JnO3GO4yMUhDe8g=",
                    "sha256/StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="
                )


                .add(
                    "qa.api2.north.example",
                    "sha256/ntanPjaW+UC/Mb2BIAIrvAXCvtLDNKCMLs1Xx/vKdew=",
                    "sha256/BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco=",
                    "sha256/ArgiDAcHKNt3HZrFnlRSHE7drSGng7smz98ZwdsPrjc="
                )
                .build()

            // Replaces the verifier set in provideClientBuilder: a host must be listed and also
            // pass the platform verifier.
            return okHttpBuilder.hostnameVerifier { hostname, session ->
                isTrustedHost(trustedHosts, hostname, session)
            }.certificatePinner(certificatePinner).build()
        }

        /**
         * Exact list match, and && skips certificate checks for unlisted hosts, so subdomains of a
         * listed host are rejected.
         */
        fun isTrustedHost(trustedHostsList: List<String>, host: String, session: SSLSession) =
            trustedHostsList.contains(host) && verifyHostname(host, session)

        /**
         * interceptor is an application interceptor and runs once per call; loggingInterceptor
         * runs per network request, so it sees the headers the interceptor added.
         */
        @Provides
        fun provideClientBuilder(
            sslInteractor: SslInteractor,
            interceptor: Interceptor,
            loggingInterceptor: HttpLoggingInterceptor
        ): OkHttpClient.Builder {
            // Starts from default client settings; the 20000 ms read timeout bounds each socket
            // read, not the whole call.
            return OkHttpClient()
                .newBuilder()
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslInteractor.sslContext().socketFactory, sslInteractor.trustManager())
                .hostnameVerifier { hostname, session ->
                    verifyHostname(hostname, session)
                }
                .addInterceptor(interceptor)
                .addNetworkInterceptor(loggingInterceptor)
        }

        fun verifyHostname(hostname: String, session: SSLSession): Boolean {
            // Uses the platform's default HTTPS verifier to check the hostname against the
            // certificate in the session.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }
}
