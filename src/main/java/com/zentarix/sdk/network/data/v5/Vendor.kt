package com.zentarix.sdk.network.data.v5

/**
 * Описание поставщика услуг (или вендора)
 */
sealed class Vendor {

    /**
     * Sealed, so every vendor subtype must live in this package and module.
     */
    abstract val id: String

    abstract val name: String
}
