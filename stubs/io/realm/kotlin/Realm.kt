/*
 * Stand-in for the Realm Kotlin SDK (io.realm.kotlin), holding only the members that the
 * pririnor chat SDK calls. The real library's JVM native part exists for Linux x86-64 only, so the
 * SDK's message cache runs on this small in-memory store instead: objects live for the process,
 * one store per configuration name, with no compiler plugin, files, migrations or rollback.
 */
package io.realm.kotlin

import io.realm.kotlin.internal.InMemoryRealm

interface Realm : TypedRealm {

    /** Runs block as one write transaction and returns its result. */
    suspend fun <R> write(block: MutableRealm.() -> R): R

    fun close()

    companion object {
        fun open(configuration: RealmConfiguration): Realm = InMemoryRealm.open(configuration.name)
    }
}
