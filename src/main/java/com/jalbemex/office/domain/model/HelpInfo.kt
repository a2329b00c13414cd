/*
 * Plain holder of one help entry, whose articles may hold elements of any type.
 */
package com.jalbemex.office.domain.model

class HelpInfo(
    val articles: List<Any>,
    val id: Int,
    val level: Int,
    val text: String,
    val title: String
)
