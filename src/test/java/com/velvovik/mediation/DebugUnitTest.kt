/*
 * Checks DebugUnit logging: lines below InternalServices.logLevel are dropped, printed ones go to
 * tag CAS.AI as "<logTag> > <source>: <message>", and debugCatch logs failures at ERROR with a
 * stack trace.
 */
package com.velvovik.mediation

import android.util.Log
import com.velvovik.internal.services.InternalServices
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DebugUnitTest {
    private val unit = object : DebugUnit {
        override val logTag = "Unit"
    }
    private val ad = MediationAd(AdFormat.BANNER, "Source", 1, 0.5)

    /**
     * InternalServices is one shared object, so the INFO level set below would otherwise stay for
     * later tests.
     */
    @After
    fun restoreLevel() {
        InternalServices.logLevel = Log.DEBUG
    }

    @Test
    fun logsFromLogLevelUnderTagWithAdPrefixAndCatches() {
        InternalServices.logLevel = Log.INFO
        unit.debug("hidden")
        // error() throws if the lambda runs, so passing proves a message below the level is never
        // built.
        unit.debug(Log.DEBUG) { error("built below the level") }
        unit.debug("shown", ad, Log.INFO)
        unit.debug(ad, Log.WARN) { "lazy" }

        val logs = ShadowLog.getLogsForTag("CAS.AI")
        assertEquals(listOf("Unit > Source: shown", "Unit > Source: lazy"), logs.map { it.msg })
        assertEquals(listOf(Log.INFO, Log.WARN), logs.map { it.type })

        assertNull(unit.debugCatch("Failed") { throw IllegalStateException("boom") })
        // A successful block returns its value and logs nothing, which drop(2).single() below
        // relies on.
        assertEquals(7, unit.debugCatch("Failed") { 7 })

        val log = ShadowLog.getLogsForTag("CAS.AI").drop(2).single()
        assertEquals(Log.ERROR, log.type)
        assertTrue(log.msg.startsWith("Unit > Failed java.lang.IllegalStateException: boom\n\tat "))
        assertEquals("Unlinked > Child", (null as DebugUnit?).getParentLogTag("Child"))
    }
}
