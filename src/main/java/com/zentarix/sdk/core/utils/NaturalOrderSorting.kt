/*
 * Compares strings for sorting. Nulls go after every non-null string, and non-null strings are
 * compared case-insensitively with the default locale's collator. When both strings match sPattern
 * with GROUPS_IN_PATTERN groups, the result comes instead from group 1 by collator, then group 2
 * as a number, then group 3 through a recursive call.
 */
package com.zentarix.sdk.core.utils

import java.text.Collator
import java.util.Locale
import java.util.regex.Pattern

object NaturalOrderSorting {
    private val sPattern: Pattern = Pattern.compile("")
    private var GROUPS_IN_PATTERN = 3

    /**
     * The locale and its collator are read once, when the object is first used, so a later change
     * to the default locale is not seen here.
     */
    private val userLocale = Locale.getDefault()
    private val cachedCollator: Collator = Collator.getInstance(userLocale)

    @JvmStatic
    fun compare(a: String?, b: String?): Int {
        // compare("x", null) is -1 and compare(null, "x") is +1, which places nulls last.
        if (a == null || b == null) return when {
            a == null && b == null -> 0
            a != null -> -1
            else -> +1
        }
        var res = compareWithUserLocale(a, b)
        if (a.isNotEmpty() && b.isNotEmpty()) {
            val matcherA = sPattern.matcher(a)
            val matcherB = sPattern.matcher(b)

            if (matcherA.matches() && matcherA.groupCount() == GROUPS_IN_PATTERN
                    && matcherB.matches() && matcherB.groupCount() == GROUPS_IN_PATTERN) {
                res = compareWithUserLocale(matcherA.group(1), matcherB.group(1))
                if (res == 0) {
                    // A group that does not parse, including one beyond Long range, counts as 0
                    // and so ties with "0".
                    val longA = parseLongSafety(matcherA.group(2))
                    val longB = parseLongSafety(matcherB.group(2))
                    res = when {
                        longA < longB -> -1
                        longA == longB -> 0
                        else -> +1
                    }
                    if (res == 0) {
                        res = compare(matcherA.group(3), matcherB.group(3))
                    }
                }
            }
        }

        return res
    }

    private fun parseLongSafety(s: String): Long {
        return try {
            s.toLong()
        } catch (e: Exception) {
            0L
        }
    }

    fun compareWithUserLocale(a: String, b: String): Int {
        // Both strings are uppercased first, so "abc" and "ABC" compare as equal.
        val (sa, sb) = listOf(a, b).map { it.toUpperCase(userLocale) }
        return cachedCollator.compare(sa, sb)
    }
}
