/*
 * Declares the /inbox path as a Ktor type-safe resource with no parameters.
 */
package com.pririnor.pririnor_sdk.datasource.network.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/inbox")
@Serializable
internal class Inbox
