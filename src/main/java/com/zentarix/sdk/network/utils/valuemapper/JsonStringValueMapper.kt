package com.zentarix.sdk.network.utils.valuemapper

import com.zentarix.sdk.core.stringmasking.StringMapper

/**
 * Example:
 * `refresh_token` - `[A-z0_9-]{32}` -> `SOME_MASKED_VALUE`
 */
class JsonStringValueMapper(
    override val key: String,
    override val valueMapper: StringMapper,
) : NamedStringMapper {

    // (?<="$key") -- positive lookbehind: the key in double quotes
    // \s*? -- whitespace characters (as few as possible)
    // : -- colon
    // \s* -- whitespace characters
    // ".*?" -- value in double quotes (as few characters as possible)
    private val pattern = """(?<="$key")\s*?:\s*".*?"""".toRegex()

    // \s* -- whitespace characters
    // : -- colon
    // \s*? -- whitespace characters (as few as possible)
    // "(.*?)" -- value in double quotes, captured in group 1
    private val helperPattern = """\s*:\s*?"(.*?)"""".toRegex()

    override fun map(src: String): String {
        // Only quoted string values match; numbers, booleans and null stay as they are. The
        // replacement drops the whitespace around the colon, e.g. `"k" : "abc"` becomes `"k":"M"`
        // with M = valueMapper.map("abc").
        return pattern.replace(src) { result ->
            val fragment = result.value
            val helperPatternResult = helperPattern.matchEntire(fragment)
            // Only the text between the quotes goes to valueMapper.
            val value = helperPatternResult?.groups?.get(1)?.value ?: fragment
            val replacedValue = valueMapper.map(value)
            """:"$replacedValue""""
        }
    }
}
