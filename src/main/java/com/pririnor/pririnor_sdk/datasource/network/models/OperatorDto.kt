/*
 * Serializable operator record with a required name.
 */
package com.pririnor.pririnor_sdk.datasource.network.models

import kotlinx.serialization.Serializable

/**
 * An absent avatar decodes as null.
 */
@Serializable
data class OperatorDto(val name: String, val avatar: String? = null)
