/*
 * Checks that IoDispatchJob hands its payload to the RequestExecutor given to
 * CheckoutControllerFactory.
 */
package app.helpers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CheckoutControllerTest {

    @Test
    fun dispatchJobHandsTheRequestToTheControllersExecutor() = runBlocking {
        val executed = mutableListOf<RequestPayload>()
        val executor = object : RequestExecutor {
            override suspend fun execute(request: RequestPayload, context: CoroutineContext) {
                executed += request
            }
        }
        // The factory gets Providers of fakes; only the executor records anything, and get() is
        // cast to CheckoutController.
        val controller = CheckoutControllerFactory(
            object : RepoSourceProvider {
                override fun get() = object : RepoSource {}
            },
            provider(FakeContract()), provider(RecordingReducer()), provider(StorageImpl()),
            provider(object : AnalyticsSink {}), provider(executor), provider(object : QueueSource {})
        ).get() as CheckoutController
        val payload = object : RequestPayload {}
        IoDispatchJob(controller, payload).run()
        // Exactly one execute call, carrying the same payload object, is expected.
        assertEquals(listOf(payload), executed)
    }
}
