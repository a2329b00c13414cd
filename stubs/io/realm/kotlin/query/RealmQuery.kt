/* Stand-in for Realm Kotlin (see io/realm/kotlin/Realm.kt): queries over the in-memory store. */
package io.realm.kotlin.query

import io.realm.kotlin.internal.InMemoryRealm
import io.realm.kotlin.internal.Predicate
import io.realm.kotlin.internal.compareValues
import io.realm.kotlin.internal.readProperty
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass

class RealmResults<T> internal constructor(items: List<T>) : List<T> by items

class RealmSingleQuery<T> internal constructor(private val query: RealmQuery<T>) {
    fun find(): T? = query.find().firstOrNull()
}

class RealmQuery<T> internal constructor(
    private val store: InMemoryRealm.Store,
    private val clazz: KClass<*>,
    private val predicate: Predicate,
    private val order: List<Pair<String, Sort>> = emptyList()
) {
    fun sort(vararg propertyAndSortOrder: Pair<String, Sort>): RealmQuery<T> =
        RealmQuery(store, clazz, predicate, order + propertyAndSortOrder)

    fun first(): RealmSingleQuery<T> = RealmSingleQuery(this)

    @Suppress("UNCHECKED_CAST")
    fun find(): RealmResults<T> {
        val rows = store.snapshot(clazz).filter { predicate.matches(it) }
        val sorted = rows.sortedWith { a, b ->
            order.asSequence().map { (property, sort) ->
                val c = compareValues(readProperty(a, property), readProperty(b, property))
                if (sort == Sort.DESCENDING) -c else c
            }.firstOrNull { it != 0 } ?: 0
        }
        return RealmResults(sorted as List<T>)
    }

    /** Emits the current results, then again after each write to the store. */
    fun asFlow(): Flow<ResultsChange<T>> = store.version.map { ResultsChange(find()) }
}
