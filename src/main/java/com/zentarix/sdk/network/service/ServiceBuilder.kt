package com.zentarix.sdk.network.service

import okhttp3.Interceptor

/**
 * Fluent builder. Each configuring call returns a builder, so calls chain before build or
 * buildBinary.
 */
interface ServiceBuilder {
    /**
     * @param authorizationAttributes - provide info about which token to use for authorization
     */
    fun withAuthorization(
        authorizationAttributes: ZentarixNetworkSdk.AuthorizationAttributes? = null
    ): ServiceBuilder

    fun useCache(): ServiceBuilder

    /**
     * @param interceptor add interceptor to stack to current service
     */
    fun interceptor(interceptor: Interceptor): ServiceBuilder

    /**
     * Build service for json api
     */
    fun <T> build(serviceClass: Class<T>): T

    /**
     * Build service for binary data api.
     * Binary service doesn't have GsonConverter.
     */
    fun <T> buildBinary(serviceClass: Class<T>): T

}
