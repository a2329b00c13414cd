package com.zentarix.sdk.network.service.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * Method annotated as signed request will perform additional actions:
 * - adds Ivd-Timestamp header with actual time
 * - calculates Ivd-Signature header with every request.
 *
 * Ivd-Signature calculates using next formula:
 * "Base64URL-encode(Sha1(METHOD + "|"  + url_path + "|" + accessToken + "|" + Ivd-Timestamp))"
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ZentarixSignedRequest
