/*
 * Holds one attachment's metadata as an embedded Realm object, stored only inside a parent object
 * rather than on its own.
 */
package com.pririnor.pririnor_sdk.datasource.database.models

import io.realm.kotlin.types.EmbeddedRealmObject

class AttachmentDb : EmbeddedRealmObject {
    var realId: Long = 0
    var fileSize: Int = 0
    var contentType: String = ""
    var link: String = ""
    var originalFileName: String? = null
    var status = 0
}
