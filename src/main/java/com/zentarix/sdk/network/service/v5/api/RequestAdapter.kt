/*
 * Declares one hook that turns an OkHttp Request into another Request.
 */
package com.zentarix.sdk.network.service.v5.api

import okhttp3.Request

internal interface RequestAdapter {
    fun adapt(request: Request): Request
}
