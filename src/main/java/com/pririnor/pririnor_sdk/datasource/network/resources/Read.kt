/*
 * Typed Ktor resource for the /read path.
 */
package com.pririnor.pririnor_sdk.datasource.network.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Has no fields, so it adds no parameters.
 */
@Resource("/read")
@Serializable
class Read
