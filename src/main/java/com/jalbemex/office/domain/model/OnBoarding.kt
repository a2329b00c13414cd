/*
 * Holds two integers, title and image; as a plain class, instances compare by identity.
 */
package com.jalbemex.office.domain.model

class OnBoarding (
    val title: Int,
    val image: Int
)
