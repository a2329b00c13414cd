package com.jalbemex.office.data

import android.os.Looper
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.repositories.MainRepositoryImpl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Facility list of the dashboard (jobs B1, B2): every page of object/ is read until next is empty. */
class MainRepositoryPagingTest : ApiTestBase() {

    private fun page(next: String?, vararg rids: Int) = MockResponse().setBody(
        """{"count": 3, "next": ${next?.let { "\"$it\"" } ?: "null"}, "previous": null,
           "results": [${rids.joinToString { """{"rid": $it, "name": "F$it"}""" }}]}"""
    )

    @Test
    fun allPagesAreCollectedInOrder() = runBlocking {
        val repository = MainRepositoryImpl(
            RuntimeEnvironment.getApplication(), retrofit.create(MainApi::class.java), dataStore
        )
        server.enqueue(page("${server.url("/api/object/?page=2")}", 1, 2))
        server.enqueue(page(null, 3))
        repository.getMain()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1, 2, 3), repository.main.value!!.map { it.rid })
        assertEquals("F3", repository.main.value!!.last().name)
        assertEquals("/api/object/?page=1", server.takeRequest().path)
        assertEquals("/api/object/?page=2", server.takeRequest().path)

        // A second load starts from the first page again and does not keep the old entries.
        server.enqueue(page(null, 5))
        repository.getMain()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(5), repository.main.value!!.map { it.rid })
        assertEquals("/api/object/?page=1", server.takeRequest().path)
    }
}
