/*
 * Ktor type-safe resource for the /upload_attach endpoint, which takes no parameters.
 */
package com.pririnor.pririnor_sdk.datasource.network.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/upload_attach")
@Serializable
class UploadAttach
