/*
 * Serializable response type with no properties, so a decoded instance keeps none of the reply's
 * content.
 */
package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.Serializable

@Serializable
class SendClientParamsResponseDto
