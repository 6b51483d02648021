/*
 * Checks the main handler under Robolectric's paused main looper: zero delay runs at once, delayed
 * work waits for the looper clock, and a CASJob repeats at its delay until cancelled.
 */
package com.velvovik.internal.threads

import android.os.Looper
import android.util.Log
import com.velvovik.sdk.base.CASHandler
import com.velvovik.sdk.base.CASJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallbackHandlerTest {
    private val handler = CASHandler.mainHandler
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun runsPostsRepeatsUntilCancelledAndReportsFailures() {
        val runs = mutableListOf<String>()
        // On the main thread a zero delay runs inline; a plain action returns null at 10 ms but a
        // cancellable job at 100 ms.
        assertNull(handler.schedule(0) { runs += "inline" })
        assertNull(handler.schedule(10) { runs += "posted" })
        handler.schedule(100) { runs += "cancelled" }!!.cancel()
        assertEquals(listOf("inline"), runs)
        // The 10 ms post fires within 200 ms; the cancelled one never does.
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(listOf("inline", "posted"), runs)

        var ticks = 0
        val job = object : CASJob() {
            override fun run() {
                ticks++
            }
        }
        assertSame(job, handler.schedule(100, job))
        looper.idleFor(Duration.ofMillis(350))
        // Runs at 100, 200 and 300 ms fall inside 350 ms, so three ticks.
        assertEquals(3, ticks)
        job.cancel()
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(3, ticks)

        // Zero delay runs the throwing action inline, so it is caught and logged without idling.
        handler.schedule(0) { throw IllegalStateException("boom") }

        // single() also proves the earlier runs logged nothing under this tag.
        val log = ShadowLog.getLogsForTag("CAS.AI").single()
        assertEquals(Log.ERROR, log.type)
        assertTrue(log.msg.startsWith("Services > Action failed on UI thread java.lang.IllegalStateException: boom"))
    }
}
