package com.pririnor.pririnor_sdk.datasource.utils

import com.pririnor.pririnor_sdk.Settings
import com.pririnor.pririnor_sdk.datasource.database.models.AttachmentDb
import com.pririnor.pririnor_sdk.datasource.database.models.MessageDb
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

/**
 * Opens the message cache. Every Settings shares the one cache, so flushAll, which has no
 * settings, clears the same one.
 */
@Suppress("UNUSED_PARAMETER")
fun database(settings: Settings? = null): Realm =
    Realm.open(RealmConfiguration.create(schema = setOf(MessageDb::class, AttachmentDb::class)))
