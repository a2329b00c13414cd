package com.jalbemex.office.domain.model

data class Email(
    val email: String
)
