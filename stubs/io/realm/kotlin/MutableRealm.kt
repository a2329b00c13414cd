/* Stand-in for Realm Kotlin (see Realm.kt): the receiver of a write transaction. */
package io.realm.kotlin

import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject

interface MutableRealm : TypedRealm {
    /** Stores instance and returns the stored (managed) object. */
    fun <T : RealmObject> copyToRealm(instance: T): T

    /** The stored version of obj, or null when it is no longer stored. */
    fun <T : TypedRealmObject> findLatest(obj: T): T?

    fun delete(results: RealmResults<*>)
}
