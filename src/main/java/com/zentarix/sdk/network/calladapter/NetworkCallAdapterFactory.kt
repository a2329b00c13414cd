/*
 * Retrofit call adapter factory that handles only methods returning NetworkCall, building an
 * adapter from the body type and an auth flag read from the method annotations; other return types
 * get null, so Retrofit consults other factories.
 */
package com.zentarix.sdk.network.calladapter

import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.ZentarixNetworkSdk
import com.zentarix.sdk.network.service.annotation.NoAuth
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class NetworkCallAdapterFactory(
    private val zentarixNetworkSdk: ZentarixNetworkSdk,
    private val log: Logger,
) : CallAdapter.Factory() {

    companion object {
        @JvmStatic
        fun create(
            zentarixNetworkSdk: ZentarixNetworkSdk,
            logger: Logger
        ) = NetworkCallAdapterFactory(zentarixNetworkSdk, logger)
    }

    override fun get(returnType: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?): CallAdapter<*, *>? {
        if (returnType != null && getRawType(returnType) == NetworkCall::class.java) {
            if (returnType !is ParameterizedType) {
                throw IllegalStateException("NetworkCall return type must be parameterized as NetworkCall<Foo> or NetworkCall<? extends Foo>")
            }
            // For NetworkCall<? extends Foo> this yields Foo.
            val type = getParameterUpperBound(0, returnType)
            // Auth is required unless the method is annotated with @NoAuth
            val isAuthRequired = annotations?.none { it is NoAuth } == true
            // The type argument is erased at runtime; the body type reaches Retrofit through type.
            return NetworkCallAdapter<Any>(zentarixNetworkSdk, type, isAuthRequired, log)
        }

        return null
    }
}
