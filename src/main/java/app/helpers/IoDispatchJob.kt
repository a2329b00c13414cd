/*
 * Hands one request payload to the owner's executor on the IO dispatcher.
 */
package app.helpers

import kotlinx.coroutines.Dispatchers

internal class IoDispatchJob(private val owner: CheckoutController, private val request: RequestPayload) {
    suspend fun run() {
        owner.requestExecutor.execute(request, Dispatchers.IO)
    }
}
