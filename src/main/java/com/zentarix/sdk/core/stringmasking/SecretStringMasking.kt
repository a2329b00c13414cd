package com.zentarix.sdk.core.stringmasking

/**
 * [StringMapper] that masks string with [length] characters of [maskChar]
 *
 */
class SecretStringMasking(private val mask: String) : StringMapper {

    constructor(maskChar: Char = '*', length: Int = 4) : this(maskChar.toString().repeat(length))

    override fun map(src: String): String = mask

}
