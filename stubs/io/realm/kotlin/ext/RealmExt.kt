/* Stand-in for Realm Kotlin (see io/realm/kotlin/Realm.kt): reified query and list helpers. */
package io.realm.kotlin.ext

import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.TypedRealmObject

inline fun <reified T : TypedRealmObject> TypedRealm.query(
    query: String = "TRUEPREDICATE",
    vararg args: Any?
): RealmQuery<T> = query(T::class, query, *args)

fun <T> realmListOf(vararg elements: T): RealmList<T> = RealmList(elements.toMutableList())
