/*
 * Single shared holder of the log level, the consent store, and the error and consent log lines,
 * all written with the "Services" log tag.
 */
package com.velvovik.internal.services

import android.util.Log
import com.velvovik.internal.consent.ConsentActions
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.debug

internal object InternalServices : DebugUnit {
    override val logTag: String = "Services"

    // The lowest android.util.Log priority that is printed.
    var logLevel: Int = Log.DEBUG

    val consentActions = ConsentActions()

    /**
     * CallbackHandlerTest expects, for thread "UI", an ERROR line starting "Services > Action
     * failed on UI thread" and then the exception.
     */
    fun reportError(t: Throwable, thread: String) {
        debug("Action failed on $thread thread", t, Log.ERROR)
    }

    fun logAction(action: String) {
        debug("Consent action $action")
    }
}
