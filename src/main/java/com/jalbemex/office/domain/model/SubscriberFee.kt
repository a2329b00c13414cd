/*
 * Wraps a string-to-string map of fee details; detailed can be reassigned.
 */
package com.jalbemex.office.domain.model

data class SubscriberFee(var detailed: Map<String, String>)
