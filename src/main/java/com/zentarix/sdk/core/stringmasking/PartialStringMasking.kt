package com.zentarix.sdk.core.stringmasking

/**
 *  [StringMapper] that masks string partially, maskLastN last characters will be masked
 *
 */

class PartialStringMasking(val maskLastN: Int = 0, val maskChar: Char = '*') : StringMapper {

    override fun map(src: String): String {
        val symbolsToReplace = if (maskLastN == 0) src.length else minOf(src.length, maskLastN)
        return src.take(src.length - symbolsToReplace) + maskChar.toString().repeat(symbolsToReplace)
    }

}
