package com.zentarix.sdk.network.utils.valuemapper

import com.zentarix.sdk.core.stringmasking.StringMapper

/**
 * Example:
 * For given key = "refresh_token" and `WhateverStringMapper` mapper:
 * `platform=android&refresh_token=REFRESH_TOKEN_VALUE&language=en99` -> `platform=android&refresh_token=SOME_MASKED_VALUE&language=en99`
 */
class HttpQueryValueMapper(
    override val key: String,
    override val valueMapper: StringMapper,
) : NamedStringMapper {

    // (?<=$key=) -- positive lookbehind: the key followed by '='
    // .*? -- the value, as few characters as possible
    // (?=(&|$)) -- positive lookahead: next parameter or end of input
    private val pattern = """(?<=${key}=).*?(?=(&|$))""".toRegex()

    override fun map(src: String): String {
        // Every value after "key=" is passed to valueMapper, even an empty one: "a=1&key=&b=2"
        // maps "" and keeps the rest.
        return pattern.replace(src) { result ->
            val fragment = result.value
            valueMapper.map(fragment)
        }
    }
}
