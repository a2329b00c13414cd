package com.zentarix.sdk

import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.service.ClientInfo
import com.zentarix.sdk.network.service.HttpLogLevel
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import java.util.Collections
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher

/** Collects what the SDK logs, so a test can read it. */
class RecordingLogger : Logger {
    val lines: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private fun add(obj: Any?) { lines.add(obj.toString()) }
    override fun assert(obj: Any?, offset: Int?, depth: Int?) = add(obj)
    override fun critical(tag: String, obj: Any?, offset: Int?, depth: Int?) = add(obj)
    override fun debug(obj: Any?, offset: Int?, depth: Int?) = add(obj)
    override fun error(obj: Any?, offset: Int?, depth: Int?) = add(obj)
    override fun info(obj: Any?, offset: Int?, depth: Int?) = add(obj)
    override fun verbose(obj: Any?, offset: Int?, depth: Int?) = add(obj)
    override fun warn(obj: Any?, offset: Int?, depth: Int?) = add(obj)
}

const val TOKEN = "tok-0123456789abcdef"

/** The token JSON the server hands out; its api_host names the local server. */
fun tokenJson(server: MockWebServer, secret: String? = null) = """{"token_type":"bearer","access_token":"$TOKEN",
    "expires_in":3600,"refresh_token":"ref-1","api_host":"${server.url("/").toString().trimEnd('/')}","scope":"all",
    "owner_type":"user","owner_id":42,"client_type":"android","client_version":"1.0.2"${secret?.let { ",\"hmac_secret\":\"$it\"" } ?: ""}}"""

/** The SDK as the app builds it (utils/ZentarixSdk.kt), every host pointed at the local server. */
fun sdk(
    server: MockWebServer,
    token: AccessToken? = AccessToken.fromJson(tokenJson(server)),
    logger: Logger = RecordingLogger(),
    signing: Boolean = false,
    secretKeeper: Boolean = false,
) = server.url("/").toString().let { url ->
    ZentarixNetworkSdk(
        token, url, url, url, url, "delta", "delta-api", "1.0.2",
        ClientInfo(deviceId = "dev-1", environment = "delta", operatingSystem = "Android"),
        300000, true, true, 3, signing, logger, null, secretKeeper, null,
        if (secretKeeper) HttpLogLevel.BODY else HttpLogLevel.NONE, false
    )
}

fun json(body: String, code: Int = 200) = MockResponse().setResponseCode(code).setBody(body)

/** A local server that answers an unexpected request with 404 at once, so a broken job fails instead of hanging. */
fun localServer() = MockWebServer().apply {
    (dispatcher as QueueDispatcher).setFailFast(true)
    start()
}
