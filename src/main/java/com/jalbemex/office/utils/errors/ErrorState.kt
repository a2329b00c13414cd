/*
 * A closed set of error kinds that callers can match exhaustively with when. Every kind carries a
 * message, only OtherError's may be null, and three kinds add an integer code.
 */
package com.jalbemex.office.utils.errors

sealed class ErrorState {
    class OtherError(val message: String?) : ErrorState()
    class TimeOutCallError(val message: String) : ErrorState()
    class StorageCallError(val message: String) : ErrorState()
    class ResponseBodyError(val code: Int, val message: String) : ErrorState()
    class UnsuccessfulCallError(val code: Int, val message: String) : ErrorState()
    class UnauthorizedError(val code: Int, val message: String) : ErrorState()
    class RequestError(val message: String) : ErrorState()
    class UnknownHostError(val message: String) : ErrorState()
}
