/*
 * Builds and holds the network SDK and timeline UI gateway of a video SDK, and turns camera player
 * auth data into JSON. zentarixNetworkSdk and uiGateway stay null until initZentarixNetworkSdk
 * finishes, so callers must run it first. The build also starts the VLC player SDK and makes sure
 * a device ID is stored in the data store for the client info.
 */
package com.jalbemex.office.utils

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.zentarix.sdk.logger.TimberLogger
import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.service.ClientInfo
import com.zentarix.sdk.network.service.HttpLogLevel
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.player.vlc.ZentarixVlcPlayerSdk
import com.zentarix.sdk.ui.impl.ZentarixUiGateway
import com.zentarix.sdk.ui.timeline.data.IGateway
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.CameraPlayer
import com.jalbemex.office.domain.model.ZentarixAccessToken
import java.io.File
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ZentarixSdk(
    private val context: Context,
    private val dataStore: DataStore,
) {
    /**
     * Readers must handle null until the first initZentarixNetworkSdk call has finished.
     */
    var zentarixNetworkSdk: ZentarixNetworkSdk? = null
        private set

    /**
     * Wraps the same network SDK instance and logger, so it is set in the same build.
     */
    var uiGateway: IGateway? = null
        private set

    private val buildLock = Mutex()

    // One build at a time: a caller that comes while the first waits on the data store finds the SDK built.
    suspend fun initZentarixNetworkSdk() = buildLock.withLock { buildOnce() }

    private suspend fun buildOnce() {
        // Built once: the player SDK refuses a second init, and the timeline gateway keeps the first network SDK.
        if (zentarixNetworkSdk != null) return
        // Three of the four base URLs point to the same API host, and only streaming uses a
        // separate host.
        val apiHost = "https://api.zentarix.com/"
        val hlsHost = "https://streaming.zentarix.com/"
        val apiHostForIvis = "https://api.zentarix.com/"
        val webStaticHost = "https://api.zentarix.com/"

        // Passed both as the ClientInfo environment and as authClientId.
        val targetEnv: String = "delta"

        val targetEnvForApiCall: String = "delta-api"

        val clientVersion: String = "1.0.2"

        val logLevel = HttpLogLevel.NONE
        val logger: Logger = TimberLogger

        val deviceIdKey = stringPreferencesKey("DEVICE_ID")
        // A new UUID is saved only when no ID is stored or the stored one is empty, so an existing
        // ID is kept across builds.
        if (dataStore.getResult(deviceIdKey).isNullOrEmpty()) {
            dataStore.saveResult(deviceIdKey, UUID.randomUUID().toString())
        }
        // Read back from the data store instead of reusing the generated value, so ClientInfo gets
        // what was stored, and a null becomes an empty string through orEmpty.
        val deviceId: String? = dataStore.getResult(deviceIdKey)

        val clientInfo = ClientInfo(
            deviceId = deviceId.orEmpty(),
            environment = targetEnv,
            operatingSystem = "Android",
        )

        // The unnamed arguments bind by position and must follow the constructor's parameter
        // order.
        zentarixNetworkSdk = ZentarixNetworkSdk(
            accessToken = null,
            baseApiUrl = apiHost,
            streamingBaseUrl = hlsHost,
            customerCloudsBaseUrl = apiHostForIvis,
            publicApi5Url = webStaticHost,
            authClientId = targetEnv,
            partnerId = targetEnvForApiCall,
            clientVersion = clientVersion,
            clientInfo = clientInfo,
            accessTokenExpirationThreshold = 300000,
            updateAccessTokenBeforeRequest = true,
            updateAccessTokenOnAuthError = true,
            3,
            false,
            logger,
            null,
            false,
            File(context.applicationInfo.dataDir),
            logLevel,
            false
        )
        ZentarixVlcPlayerSdk.initWithDefaultOptions(context)
        // The let always runs here because the SDK was just assigned, so uiGateway is non-null
        // after a build.
        uiGateway = zentarixNetworkSdk?.let { ZentarixUiGateway(it, logger) }
    }

    /**
     * A null cameraPlayer yields an empty string. Arguments bind by position to
     * ZentarixAccessToken, and the current epoch milliseconds are included, so each call gives
     * different JSON.
     */
    fun getZentarixAccessToken(cameraPlayer: CameraPlayer?): String =
        cameraPlayer?.let { player ->
            Gson().toJson(ZentarixAccessToken(player.id,
                "true",
                player.auth.deviceInstanceId,
                player.auth.clientType,
                player.auth.clientVersion,
                player.auth.expiresIn.toString(),
                player.auth.accessToken,
                player.auth.ownerId,
                player.auth.ownerType,
                player.auth.apiHost,
                Date().time.toString(),
                player.auth.refreshToken,
                player.auth.scope,
                player.auth.hmacSecret,
                player.auth.tokenType))
        }.orEmpty()
}
