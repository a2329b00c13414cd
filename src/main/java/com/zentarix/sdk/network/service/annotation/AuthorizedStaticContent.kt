package com.zentarix.sdk.network.service.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * Means auth not required for the request.
 * But token will be added to the request for requesting static content from archive, pictures,
 * thumbnails, previews and so on.
 * In web interceptor adds AccessToken to the request headers, so anyone can check it,
 * even from cross domain
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class AuthorizedStaticContent
