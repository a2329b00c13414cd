/*
 * Immutable key and description text. It is not a data class, so two Reasons are equal only if
 * they are the same object.
 */
package com.jalbemex.office.domain.model

class Reason(val key: String, val desc: String)
