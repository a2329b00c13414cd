/*
 * Stand-in for Realm Kotlin (see io/realm/kotlin/Realm.kt): the part of the Realm query language
 * that the SDK uses: TRUEPREDICATE, property == / != $n or nil, and / or (also && / ||), brackets.
 */
package io.realm.kotlin.internal

internal fun interface Predicate {
    fun matches(row: Any): Boolean

    companion object {
        fun parse(query: String, args: List<Any?>): Predicate = Parser(query, args).parse()
    }
}

/** Reads a model property through its getter. */
internal fun readProperty(row: Any, property: String): Any? =
    row.javaClass.getMethod("get" + property.replaceFirstChar { it.uppercase() }).invoke(row)

/** Orders nulls first; numbers are compared by value whatever their boxed types. */
@Suppress("UNCHECKED_CAST")
internal fun compareValues(a: Any?, b: Any?): Int = when {
    a == null && b == null -> 0
    a == null -> -1
    b == null -> 1
    a is Number && b is Number -> if (a.isIntegral() && b.isIntegral()) {
        a.toLong().compareTo(b.toLong())
    } else {
        a.toDouble().compareTo(b.toDouble())
    }
    else -> (a as Comparable<Any>).compareTo(b)
}

private fun Number.isIntegral() = this is Long || this is Int || this is Short || this is Byte

private fun valuesEqual(a: Any?, b: Any?): Boolean =
    if (a is Number && b is Number) compareValues(a, b) == 0 else a == b

private class Parser(query: String, private val args: List<Any?>) {
    private val tokens = Regex("""\(|\)|==|!=|&&|\|\||\$\d+|[A-Za-z_][A-Za-z0-9_.]*""")
        .findAll(query).map { it.value }.toList()
    private var pos = 0

    fun parse(): Predicate = or().also {
        require(pos == tokens.size) { "Unexpected '${tokens[pos]}' in query" }
    }

    private fun peek(): String? = tokens.getOrNull(pos)

    private fun next(): String = tokens.getOrNull(pos++) ?: throw IllegalArgumentException("Query ends early")

    private fun or(): Predicate {
        var left = and()
        while (peek().equals("or", true) || peek() == "||") {
            next()
            val l = left
            val r = and()
            left = Predicate { l.matches(it) || r.matches(it) }
        }
        return left
    }

    private fun and(): Predicate {
        var left = term()
        while (peek().equals("and", true) || peek() == "&&") {
            next()
            val l = left
            val r = term()
            left = Predicate { l.matches(it) && r.matches(it) }
        }
        return left
    }

    private fun term(): Predicate {
        val token = next()
        if (token == "(") {
            return or().also { require(next() == ")") { "Missing ')' in query" } }
        }
        if (token == "TRUEPREDICATE") return Predicate { true }
        val op = next()
        val operand = next()
        val value = when {
            operand.startsWith("$") -> args[operand.substring(1).toInt()]
            operand.equals("nil", true) || operand.equals("null", true) -> null
            else -> throw IllegalArgumentException("Unsupported operand '$operand'")
        }
        return when (op) {
            "==" -> Predicate { valuesEqual(readProperty(it, token), value) }
            "!=" -> Predicate { !valuesEqual(readProperty(it, token), value) }
            else -> throw IllegalArgumentException("Unsupported operator '$op'")
        }
    }
}
