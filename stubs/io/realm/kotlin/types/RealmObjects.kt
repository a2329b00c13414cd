/* Stand-in for Realm Kotlin (see io/realm/kotlin/Realm.kt): model marker types and RealmUUID. */
package io.realm.kotlin.types

import java.util.UUID

interface TypedRealmObject

/** A top-level stored object. */
interface RealmObject : TypedRealmObject

/** An object stored inside its parent's list and deleted with it. */
interface EmbeddedRealmObject : TypedRealmObject

class RealmList<E>(private val items: MutableList<E> = mutableListOf()) : MutableList<E> by items {
    override fun equals(other: Any?): Boolean = items == other
    override fun hashCode(): Int = items.hashCode()
    override fun toString(): String = items.toString()
}

class RealmUUID private constructor(private val uuid: UUID) : Comparable<RealmUUID> {
    override fun equals(other: Any?): Boolean = other is RealmUUID && other.uuid == uuid
    override fun hashCode(): Int = uuid.hashCode()
    override fun toString(): String = uuid.toString()
    override fun compareTo(other: RealmUUID): Int = uuid.compareTo(other.uuid)

    companion object {
        /** Throws IllegalArgumentException when uuidString is not a UUID. */
        fun from(uuidString: String): RealmUUID = RealmUUID(UUID.fromString(uuidString))
        fun random(): RealmUUID = RealmUUID(UUID.randomUUID())
    }
}
