/*
 * Checks that a MainThreadTask does its work inline on the main thread, but from another thread
 * logs the consent action and posts the work to the main looper.
 */
package com.velvovik.internal.threads

import android.os.Looper
import com.velvovik.internal.consent.ConsentTask
import com.velvovik.internal.services.InternalServices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainThreadTaskTest {
    @Test
    fun handlesOnTheMainThreadOrLogsAndPostsThere() {
        // This is the map inside the shared InternalServices object, so it is read live after each
        // step.
        val values = InternalServices.consentActions.values
        ConsentTask("grant", "app", "ads", 1).run()
        assertEquals("app" to 1, values["ads"])

        // From a worker thread nothing changes yet; only idling the main looper below applies the
        // revoke.
        Thread(ConsentTask("revoke", "user", "ads", 0)).apply { start() }.join()
        assertEquals("app" to 1, values["ads"])
        assertEquals(listOf("Services > Consent action revoke"), ShadowLog.getLogsForTag("CAS.AI").map { it.msg })

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("user" to 0, values["ads"])
    }
}
