package com.velvovik.sdk.base

import android.os.Handler

/**
 * A job that a handler runs, and runs again with the same delay while [isJobActive].
 */
abstract class CASJob : Runnable {
    private var handler: Handler? = null

    var isJobActive: Boolean = true
        private set

    fun setJobHandler(handler: Handler) {
        this.handler = handler
    }

    // Takes the job off its handler; it does not run or repeat again.
    open fun cancel() {
        isJobActive = false
        handler?.removeCallbacks(this)
    }
}
