package com.zentarix.sdk.network.service.annotation

/**
 * Where a request carries its access token: nowhere, in the access_token query parameter, or in
 * the Authorization header.
 */
enum class AuthorizationMethod { NONE, QUERY_TOKEN, AUTHORIZATION_HEADER }
