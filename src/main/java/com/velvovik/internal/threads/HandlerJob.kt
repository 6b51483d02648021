package com.velvovik.internal.threads

import android.os.Handler
import com.velvovik.sdk.base.CASJob

// The job for a plain Runnable that a handler runs once.
internal class HandlerJob(private val action: Runnable, private val handler: Handler) : CASJob() {
    override fun run() = action.run()

    override fun cancel() {
        super.cancel()
        handler.removeCallbacks(action)
    }
}
