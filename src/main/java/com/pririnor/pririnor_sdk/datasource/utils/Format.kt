package com.pririnor.pririnor_sdk.datasource.utils

import kotlinx.serialization.json.Json

/**
 * The Json used for every body and socket frame; fields the SDK doesn't know are skipped.
 */
val format = Json {
    ignoreUnknownKeys = true
}
