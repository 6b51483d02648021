package com.velvovik.internal.threads

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import com.velvovik.internal.services.InternalServices
import com.velvovik.mediation.debug
import com.velvovik.sdk.base.CASHandler
import com.velvovik.sdk.base.CASJob

internal class CallbackHandler(looper: Looper) : Handler(looper) {

    // Called to process messages.
    // param : A [Message] object containing information about the message.
    override fun dispatchMessage(msg: Message) {
        // Messages without a callback are dropped. arg1 holds the repeat delay, and it is 0 for
        // plain posts, so those never repeat.
        msg.callback?.let {
            runAction(msg.arg1, it)
        }
    }

    // Delays under 50 ms run at once or are posted without a job;
    // longer delays are sent as a delayed message and return a job.
    fun schedule(delay: Int, action: Runnable): CASJob? {
        if (delay < 50) {
            // Only a zero or negative delay on this handler's own looper runs inline. Delays from
            // 1 to 49 ms are posted with no delay at all.
            if (delay < 1 && looper == Looper.myLooper()) {
                runAction(0, action)
            } else {
                post(action)
            }
            return null
        }

        val job = if (action is CASJob) {
            action.apply { setJobHandler(this@CallbackHandler) }
        } else {
            HandlerJob(action, this)
        }

        val message = Message.obtain(this, action)
        message.arg1 = delay

        try {
            val posted = sendMessageAtTime(
                message,
                SystemClock.uptimeMillis() + delay
            )
            // A false result means the looper is quitting, so the message was never queued and no
            // job is returned.
            if (!posted) {
                InternalServices.debug("Send job failed. See warnings for information", Log.ERROR)
                return null
            }
        } catch (e: IllegalStateException) {
            InternalServices.debug("Send job failed " + Log.getStackTraceString(e), Log.ERROR)
            return null
        }
        return job
    }

    // Runs the action and schedules it again while it is an active repeating job.
    fun runAction(delay: Int, action: Runnable) {
        try {
            action.run()
            // Only delayed messages carry arg1 of at least 50, so only they repeat, each time with
            // the same delay. For example, 1000 repeats every second while isJobActive stays true.
            if (delay > 40 && action is CASJob && action.isJobActive) {
                schedule(delay, action)
            }
        }
        catch (t : Throwable) {
            // A failing action is reported, tagged with its thread, instead of escaping into the
            // looper.
            InternalServices.reportError(t, if (CASHandler.isMainThread()) "UI" else "BG")
        }
    }
}
