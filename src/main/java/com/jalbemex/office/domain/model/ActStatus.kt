/*
 * Holds a status code and loading flag for a position; only the position can be changed.
 */
package com.jalbemex.office.domain.model

data class ActStatus(var position: Int, val statusCode: Int?, val loading: Boolean)
