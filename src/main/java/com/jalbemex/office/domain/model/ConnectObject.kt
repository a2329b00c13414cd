/*
 * Pairs a filter key with a display name, both read-only.
 */
package com.jalbemex.office.domain.model

class ConnectObject (
        val filter:String,
        val name:String
)
