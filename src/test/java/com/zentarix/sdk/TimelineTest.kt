/*
 * Tests the timeline layer over the SDK. ZentarixUiGateway, built on the test kit's sdk(), loads
 * archive records through an ICallable with callbacks. Two colourization rules split records into
 * coloured sub-records. The gateway's create() serves as the factory for the records fed to the
 * rules.
 */
package com.zentarix.sdk

import android.app.Application

import com.zentarix.sdk.ui.impl.ZentarixUiGateway
import com.zentarix.sdk.ui.timeline.colorization.DefaultUnavailableRecordRule
import com.zentarix.sdk.ui.timeline.colorization.RecordColor
import com.zentarix.sdk.ui.timeline.colorization.SimpleAscendingRangeRule
import com.zentarix.sdk.ui.timeline.colorization.TimeRange
import com.zentarix.sdk.ui.timeline.data.IArchiveRecord
import com.zentarix.sdk.ui.timeline.data.ICallable
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimelineTest {
    private val server = localServer()
    private val gateway = ZentarixUiGateway(sdk(server), RecordingLogger())

    @After
    fun stop() = server.shutdown()

    @Test
    fun `J11 the timeline gateway loads a day of archive records`() {
        server.enqueue(json("""{"timeline":[{"start_time":1000,"duration":500,"playback_allowed":false,"type":1}]}"""))
        // Success and failure both go into one queue. A failure or a 10 s timeout then ends the
        // test at the cast instead of hanging.
        val result = LinkedBlockingQueue<Any>()
        gateway.createArchiveRecordCall("cam1", Date(0), Date(86_400_000))!!.enqueue(object : ICallable.ICallback<List<IArchiveRecord>> {
            override fun onSuccess(call: ICallable<List<IArchiveRecord>>, value: List<IArchiveRecord>) { result.add(value) }
            override fun onFailed(call: ICallable<List<IArchiveRecord>>, error: ICallable.ICallError) { result.add(error) }
        })

        @Suppress("UNCHECKED_CAST")
        val record = (result.poll(10, TimeUnit.SECONDS) as List<IArchiveRecord>).single()
        // Type 1 in the reply is expected as IArchiveRecord.LOCAL_ONLY, with start and duration
        // passed through.
        assertEquals(listOf(Date(1000), 500L, IArchiveRecord.LOCAL_ONLY, false),
            listOf(record.startTime, record.durationMs, record.type, record.isPlaybackAllowed))
        assertEquals("/cameras/cam1/archive_timeline?op=GET&access_token=$TOKEN", server.takeRequest().path)
    }

    @Test
    fun `records that cannot be played get the unavailable colour`() {
        val rule = DefaultUnavailableRecordRule(unavailableColor = 1, defaultColor = 2)
        // The same 50 ms record at 100 is made once unplayable and once playable. Each should give
        // one slice from 100 to 150, coloured 1 and 2 respectively.
        val slices = listOf(false, true).map { gateway.create(Date(100), 50, IArchiveRecord.BOTH, it) }
            .map { rule.getColoredSubRecords(it).single() }

        assertEquals(listOf(Triple(100L, 150L, listOf(1)), Triple(100L, 150L, listOf(2))),
            slices.map { Triple(it.start, it.end, it.color.colors) })
    }

    @Test
    fun `time ranges are handed out in order to the records they fall in`() {
        data class Range(override val start: Long, override val end: Long) : TimeRange
        val ranges = listOf(Range(0, 10), Range(20, 30), Range(40, 200))
        // Each slice's colour is its range's start, and the rule reads the ranges from this
        // lambda.
        val rule = SimpleAscendingRangeRule({ ranges }) { RecordColor.ofColors(it.start.toInt()) }
        val record = { from: Long, to: Long -> gateway.create(Date(from), to - from, IArchiveRecord.BOTH, true) }

        // A record from 0 to 35 meets ranges 0–10 and 20–30, so slices start at 0 and 20. Asking
        // again is expected to give nothing, because the rule keeps its place in the ranges until
        // reset(). After the reset, 0–15 meets only 0–10.
        assertEquals(listOf(0L, 20L), rule.getColoredSubRecords(record(0, 35)).map { it.start })
        assertEquals(emptyList<Long>(), rule.getColoredSubRecords(record(0, 35)).map { it.start })
        rule.reset()
        assertEquals(listOf(0L), rule.getColoredSubRecords(record(0, 15)).map { it.start })
    }
}
