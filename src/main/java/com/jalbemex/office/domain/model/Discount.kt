/*
 * Holds a discount's text, images, start and end dates and its Cites list; @Parcelize generates
 * the Parcelable code.
 */
package com.jalbemex.office.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * bigImage and image are var, so they can be reassigned after construction; every other field is
 * fixed once built.
 */
@Parcelize
data class Discount(
    val aboutLk: Boolean,
    var bigImage: String,
    val description: String,
    val endDate: Date,
    val id: Int,
    var image: String,
    val name: String,
    val resourceUri: String,
    val cites: List<Cites>,
    val startDate: Date,
    val text: String,
    val unlimited: Boolean
) : Parcelable
