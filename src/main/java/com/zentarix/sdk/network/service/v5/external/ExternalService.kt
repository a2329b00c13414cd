package com.zentarix.sdk.network.service.v5.external

import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import okhttp3.HttpUrl
import okhttp3.ResponseBody

class ExternalService(
    zentarixNetworkSdk: ZentarixNetworkSdk
) {

    /**
     * Never contacted: the interceptor recognises redirected requests by this host and then
     * replaces the whole URL.
     */
    private val fakeBaseUrlHost = "direct-service.v5.service.network.sdk.example.com"
    private val fakeBaseUrl = "http://$fakeBaseUrlHost"

    // Requests go to a fake base URL with the real URL in the "url" query parameter;
    // ExternalServiceRequestInterceptor swaps it back before the request is sent.
    private val base = zentarixNetworkSdk.serviceBuilder(fakeBaseUrl)
        .interceptor(ExternalServiceRequestInterceptor(fakeBaseUrlHost))
        .build(ExternalServiceBase::class.java)

    /**
     * The target URL travels as the "url" query parameter and is restored by the interceptor
     * before sending.
     */
    operator fun get(url: String): NetworkCall<ResponseBody> =
        base.get(url)

    operator fun get(url: HttpUrl): NetworkCall<ResponseBody> =
        get(url.toString())

    fun <T: Any> post(url: HttpUrl, body: T): NetworkCall<ResponseBody> =
        base.post(url.toString(), body)
}
