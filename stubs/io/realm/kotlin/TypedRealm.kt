/* Stand-in for Realm Kotlin (see Realm.kt): the query entry point shared by Realm and MutableRealm. */
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

interface TypedRealm {
    fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>
}
