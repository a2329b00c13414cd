/*
 * Wraps a single integer objId, which Gson writes as obj_id.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

class CameraDtoRequest(
    @SerializedName("obj_id")
    val objId: Int
)
