/*
 * Wraps a Retrofit-built CustomerCloudsServiceBase aimed at the SDK's customer clouds base URL,
 * and passes its single cloud lookup through as a NetworkCall.
 */
package com.zentarix.sdk.network.service.v5.api

import com.zentarix.sdk.logger.abstraction.Logger
import com.zentarix.sdk.network.data.v5.CloudInfo
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.ZentarixNetworkSdk

class CustomerCloudsService(
    zentarixNetworkSdk: ZentarixNetworkSdk,
    @Suppress("unused", "UNUSED_PARAMETER") log: Logger
) {
    private val base: CustomerCloudsServiceBase = zentarixNetworkSdk
        .serviceBuilder(zentarixNetworkSdk.customerCloudsBaseUrl)
        .withAuthorization()
        .build(CustomerCloudsServiceBase::class.java)

    fun getCustomerClouds(): NetworkCall<List<CloudInfo>> = base.getCustomerClouds()
}
