/*
 * Drives PagingManager with a fake loader that records each page number it is asked for and can be
 * switched to answer with null results. One test walks through the first load, a failed second
 * page and its retry. The assertions right after construction show that the manager loads page 1
 * on its own.
 */
package com.jalbemex.office.ui

import android.app.Application
import com.jalbemex.office.data.dto.response.ListWrapperDto
import com.jalbemex.office.ui.views.paging.PagingData
import com.jalbemex.office.ui.views.paging.PagingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The paged lists (arm/disarm log, contracts): pages are added to one list, a failed page is asked
 * for again, and a page without a next link ends the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagingTest {

    @Test
    fun pagesAddUpAndAFailedPageIsRequestedAgain() {
        val requested = mutableListOf<Int>()
        var failing = false
        // With Dispatchers.Unconfined the loader runs on the calling thread, and this lambda never
        // suspends. So each load has finished by the time the constructor or call returns, and
        // pagingData can be read at once.
        val manager = PagingManager(CoroutineScope(Dispatchers.Unconfined)) { page: Int ->
            requested += page
            val results = if (failing) null else listOf("item $page")
            // Page 1 gets the link "page 2" and page 2 gets null, so the list ends after two
            // pages.
            PagingData(ListWrapperDto(count = null, next = if (page < 2) "page ${page + 1}" else null, previous = null, results = results))
        }
        assertEquals(listOf("item 1"), manager.pagingData.value!!.items)
        assertFalse(manager.pagingData.value!!.isLastPage)

        failing = true
        manager.getData()
        assertTrue(manager.pagingData.value!!.isError)
        // A failed page keeps the items already loaded.
        assertEquals(listOf("item 1"), manager.pagingData.value!!.items)

        failing = false
        manager.retryData()
        // Page 1 is requested at construction, then page 2 fails, then page 2 is asked for again.
        // A failure therefore does not move the manager on to the next page.
        assertEquals(listOf(1, 2, 2), requested)
        assertEquals(listOf("item 1", "item 2"), manager.pagingData.value!!.items)
        assertFalse(manager.pagingData.value!!.isError)
        assertTrue(manager.pagingData.value!!.isLastPage)
    }
}
