/*
 * Typed Ktor resource for the /send_client_params path.
 */
package com.pririnor.pririnor_sdk.datasource.network.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Declares no fields, so its URL carries no parameters.
 */
@Resource("/send_client_params")
@Serializable
class SendClientParams
