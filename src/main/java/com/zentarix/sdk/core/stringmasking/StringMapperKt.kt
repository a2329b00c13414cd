package com.zentarix.sdk.core.stringmasking

/**
 * Extension function of [StringMapper] to allow nullable functions in "?."
 *
 */
fun StringMapper?.mapOrSelf(src: String): String = this?.map(src) ?: src
