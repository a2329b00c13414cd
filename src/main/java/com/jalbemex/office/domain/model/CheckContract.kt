/*
 * Carries three immutable string values named redirect, rid and date.
 */
package com.jalbemex.office.domain.model

class CheckContract(
        val redirect: String,
        val rid: String,
        val date: String
)
