/*
 * Holds three strings; as a plain class it compares by identity, not content.
 */
package com.jalbemex.office.domain.model

class UserContract(
    val rid: String,
    val redirect: String,
    val date: String
)
