/* Stand-in for Realm Kotlin (see io/realm/kotlin/Realm.kt): one emission of RealmQuery.asFlow. */
package io.realm.kotlin.notifications

import io.realm.kotlin.query.RealmResults

class ResultsChange<T>(val list: RealmResults<T>)
