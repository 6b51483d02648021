/*
 * Holds the shared handler on the main looper and tells whether the caller is on that looper.
 */
package com.velvovik.sdk.base

import android.os.Looper
import com.velvovik.internal.threads.CallbackHandler

object CASHandler {
    internal val mainHandler = CallbackHandler(Looper.getMainLooper())

    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
