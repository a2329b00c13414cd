/*
 * Stand-in for Realm Kotlin (see io/realm/kotlin/Realm.kt): the in-memory store behind Realm,
 * MutableRealm and RealmQuery. Stores are kept per configuration name for the life of the process,
 * so a Realm opened again with the same configuration sees the same objects.
 */
package io.realm.kotlin.internal

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass

internal class InMemoryRealm private constructor(private val store: Store) : Realm {

    internal class Store {
        private val rows = mutableListOf<Any>()
        val version = MutableStateFlow(0L)

        fun snapshot(clazz: KClass<*>): List<Any> =
            synchronized(this) { rows.filter { clazz.isInstance(it) } }

        fun <R> write(block: (MutableList<Any>) -> R): R = synchronized(this) {
            block(rows).also { version.value++ }
        }
    }

    @Volatile
    private var closed = false

    private fun checkOpen() = check(!closed) { "Realm has been closed" }

    override fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> {
        checkOpen()
        return RealmQuery(store, clazz, Predicate.parse(query, args.toList()))
    }

    override suspend fun <R> write(block: MutableRealm.() -> R): R {
        checkOpen()
        return store.write { rows -> Transaction(store, rows).block() }
    }

    override fun close() {
        closed = true
    }

    private class Transaction(private val store: Store, private val rows: MutableList<Any>) : MutableRealm {
        override fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
            RealmQuery(store, clazz, Predicate.parse(query, args.toList()))

        override fun <T : RealmObject> copyToRealm(instance: T): T {
            if (rows.none { it === instance }) rows.add(instance)
            return instance
        }

        override fun <T : TypedRealmObject> findLatest(obj: T): T? = when (obj) {
            is EmbeddedRealmObject -> obj.takeIf { rows.any { parent -> embeddedIn(parent, obj) } }
            else -> obj.takeIf { rows.any { it === obj } }
        }

        override fun delete(results: RealmResults<*>) {
            rows.removeAll { row -> results.any { it === row } }
        }

        private fun embeddedIn(parent: Any, child: Any): Boolean =
            parent.javaClass.methods.any { getter ->
                getter.parameterCount == 0 && getter.name.startsWith("get") &&
                    Collection::class.java.isAssignableFrom(getter.returnType) &&
                    (getter.invoke(parent) as Collection<*>).any { it === child }
            }
    }

    companion object {
        private val stores = mutableMapOf<String, Store>()

        fun open(name: String): Realm =
            InMemoryRealm(synchronized(stores) { stores.getOrPut(name) { Store() } })
    }
}
