/* Stand-in for Realm Kotlin (see io/realm/kotlin/Realm.kt). */
package io.realm.kotlin.query

enum class Sort { ASCENDING, DESCENDING }
