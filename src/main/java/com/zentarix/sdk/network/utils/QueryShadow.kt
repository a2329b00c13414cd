/*
 * Masks the values of chosen query parameters by replacing each one present with a fixed
 * placeholder.
 */
package com.zentarix.sdk.network.utils

import okhttp3.HttpUrl

private const val SHADOWED_VALUE = "SHADOWED"

// UrlBuilder
internal fun HttpUrl.Builder.shadowQueryParam(params: List<String>): HttpUrl.Builder =
        apply {
            with(build().queryParameterNames) {
                // Only names already in the URL are set; a repeated name has all of its values
                // replaced by a single placeholder.
                for (existingParam in params intersect this) {
                    setQueryParameter(
                            existingParam,
                            SHADOWED_VALUE
                    )
                }
            }
        }

// Url
fun HttpUrl.shadowQueryParam(params: List<String>): HttpUrl =
        newBuilder().shadowQueryParam(params).build()
