/*
 * Retrofit interface for the customer-clouds lookup: a POST with op=FIND fixed in the query
 * string, returning a list of CloudInfo.
 */
package com.zentarix.sdk.network.service.v5.api

import com.zentarix.sdk.network.data.v5.CloudInfo
import com.zentarix.sdk.network.networkcall.NetworkCall
import com.zentarix.sdk.network.service.annotation.NoAuth
import retrofit2.http.POST

internal interface CustomerCloudsServiceBase {
    @NoAuth
    @POST("/customer_clouds?op=FIND")
    fun getCustomerClouds(): NetworkCall<List<CloudInfo>>
}
