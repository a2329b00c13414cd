/*
 * Holds one payment amount and description, with a mutable flag that starts true.
 */
package com.jalbemex.office.domain.model

data class Pay(val amount: String,
               val description: String,
               var isNotEnable: Boolean = true)
