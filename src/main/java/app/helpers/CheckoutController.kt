/*
 * Holds the checkout's dependencies. Only requestExecutor is kept as a property; the other
 * constructor parameters are taken and not stored.
 */
package app.helpers

import kotlin.coroutines.CoroutineContext

class CheckoutController(
    repoSource: RepoSource,
    dataContract: DataContract,
    sdkReducer: SdkReducer,
    sdkStorage: SdkStorage,
    analyticsSink: AnalyticsSink,
    val requestExecutor: RequestExecutor,
    queueSource: QueueSource
)

/** Runs a checkout request. */
interface RequestExecutor {
    suspend fun execute(request: RequestPayload, context: CoroutineContext)
}
