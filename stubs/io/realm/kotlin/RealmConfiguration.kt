/* Stand-in for Realm Kotlin (see Realm.kt): a configuration names the store that Realm.open opens. */
package io.realm.kotlin

import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

class RealmConfiguration private constructor(
    val name: String,
    val schema: Set<KClass<out TypedRealmObject>>
) {
    companion object {
        fun create(schema: Set<KClass<out TypedRealmObject>>): RealmConfiguration =
            RealmConfiguration("default.realm", schema)
    }
}
