/*
 * Builds one set of API service objects from a single ZentarixNetworkSdk, Logger and client
 * identity values, so callers reach them all through one holder. Auth, customer clouds, v4,
 * external and idam services are always created. The v5 service exists only when an access token
 * is given, and the public-access v5 service only when the SDK has a public v5 URL, so both of
 * those properties are nullable. Everything is built eagerly in the constructor, once per holder.
 */
package com.zentarix.sdk.network.service

import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.data.v5.auth.AccessToken
import com.zentarix.sdk.network.service.v4.Api4Service
import com.zentarix.sdk.network.service.v5.Api5Service
import com.zentarix.sdk.network.service.v5.api.CustomerCloudsService
import com.zentarix.sdk.network.service.v5.auth.Auth5Service
import com.zentarix.sdk.network.service.v5.external.ExternalService
import com.zentarix.sdk.network.service.v5.idam.IdamService
import com.zentarix.sdk.network.service.v5.publicaccess.PublicAccessApi5Service

class NetworkServicesHolder(
    zentarixNetworkSdk: ZentarixNetworkSdk,
    val accessToken: AccessToken?,
    authClientId: String,
    partnerId: String,
    clientVersion: String,
    clientInfo: ClientInfo,
    log: Logger,
) {
    /**
     * The auth service uses the SDK's baseApiUrl as its auth base URL.
     */
    val authService = Auth5Service(
        zentarixNetworkSdk = zentarixNetworkSdk,
        clientId = authClientId,
        clientVersion = clientVersion,
        clientInfo = clientInfo,
        authBaseUrl = zentarixNetworkSdk.baseApiUrl,
        logger = log,
    )
    /**
     * This is null when no token is passed. Because accessToken is a val, a holder created without
     * a token never gains a v5 service.
     */
    val api5 = accessToken?.let {
        Api5Service(
            zentarixNetworkSdk = zentarixNetworkSdk,
            accessToken = it,
            log = log
        )
    }
    /**
     * This is null whenever the SDK has no publicApi5Url. Otherwise that URL is used together with
     * the auth client id, partner id and client version.
     */
    val publicApi5Service = zentarixNetworkSdk.publicApi5Url?.let {
        PublicAccessApi5Service(
            zentarixNetworkSdk = zentarixNetworkSdk,
            api5PublicApiUrl = it,
            log = log,
            clientId = authClientId,
            partnerId = partnerId,
            version = clientVersion,
        )
    }

    val customerCloudsService = CustomerCloudsService(
        zentarixNetworkSdk = zentarixNetworkSdk,
        log = log
    )
    val api4 = Api4Service(zentarixNetworkSdk = zentarixNetworkSdk, log = log)

    val externalService = ExternalService(
        zentarixNetworkSdk = zentarixNetworkSdk,
    )

    val idamService = IdamService(
        authClientId = authClientId,
        zentarixNetworkSdk = zentarixNetworkSdk,
        log = log,
    )
}
