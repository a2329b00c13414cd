@file:JvmName("UriUtils")

package com.zentarix.sdk.network.utils

import android.net.Uri

/**
 * @return [Uri] with added access token
 */
internal fun Uri.appendToken(token: String): Uri =
    buildUpon()
        .appendQueryParameter("access_token", token)
        .build()
