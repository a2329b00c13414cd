/*
 * Holds mutable next-page numbers for messages and notifications, each nullable.
 */
package com.jalbemex.office.domain.model

class Pages(
    var messageNextPage: Int?,
    var notificationNextPage: Int?
)
