/*
 * Sealed mapper pairing a key with a valueMapper for its values.
 */
package com.zentarix.sdk.network.utils.valuemapper

import com.zentarix.sdk.core.stringmasking.StringMapper

sealed interface NamedStringMapper : StringMapper {

    val key: String

    val valueMapper: StringMapper
}
