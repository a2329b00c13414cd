/*
 * Retrofit call adapter that wraps each Call in a NetworkCall carrying the SDK instance, the auth
 * flag and the logger; responseType reports the body type Retrofit should convert to.
 */
package com.zentarix.sdk.network.calladapter

import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class NetworkCallAdapter<R>(
    private val zentarixNetworkSdk: ZentarixNetworkSdk,
    private val responseType: Type,
    private val isAuthRequired: Boolean,
    private val log: Logger
) : CallAdapter<R, NetworkCall<R>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): NetworkCall<R> = NetworkCall(zentarixNetworkSdk, call, isAuthRequired, log)
}
