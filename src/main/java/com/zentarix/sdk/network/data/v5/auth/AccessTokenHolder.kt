/*
 * Holds a single AccessToken in a read-only value property.
 */
package com.zentarix.sdk.network.data.v5.auth

data class AccessTokenHolder(val value: AccessToken)
