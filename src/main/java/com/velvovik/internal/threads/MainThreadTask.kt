/*
 * Routes a consent action to the main thread by comparing the current looper with the shared main
 * handler's looper. Off the main thread it logs the action and reposts this same instance, so the
 * second run handles it.
 */
package com.velvovik.internal.threads

import android.os.Handler
import android.os.Looper
import com.velvovik.internal.consent.ConsentAction
import com.velvovik.internal.services.InternalServices
import com.velvovik.sdk.base.CASHandler

internal abstract class MainThreadTask : Runnable {
    val mainHandler: Handler = CASHandler.mainHandler

    // Handles the consent action on the main thread, or posts itself there first.
    final override fun run() {
        // Subclasses must also implement ConsentAction, or this cast throws before anything runs.
        val task = this as ConsentAction
        if (mainHandler.looper == Looper.myLooper()) {
            InternalServices.consentActions.handle(
                task.source,
                task.target,
                task.value
            )
        } else {
            InternalServices.logAction(task.action)
            mainHandler.post(this)
        }
    }
}
