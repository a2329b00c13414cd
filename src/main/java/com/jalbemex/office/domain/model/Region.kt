/*
 * Immutable city contact record. @Parcelize generates its Parcelable code from the five
 * constructor properties.
 */
package com.jalbemex.office.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Region(
    val nameCity: String,
    val phone: String,
    val email: String,
    val isUserCity: Boolean,
    val webDomain: String
) : Parcelable
