/*
 * Holds a document's file details, section and Cites list, plus two mutable flags.
 */
package com.jalbemex.office.domain.model

/**
 * isFirstInSection defaults to false, but isDocument has no default, so every caller must pass it.
 */
data class Document(
    val description: String,
    val file: String,
    val fileSize: String,
    val id: Int,
    val image: String,
    val name: String,
    val resourceUri: String,
    val section: String,
    val cites: List<Cites>,
    var isFirstInSection: Boolean = false,
    var isDocument: Boolean
)
