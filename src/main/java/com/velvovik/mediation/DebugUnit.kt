/*
 * Extension functions give any DebugUnit tagged logging: each message goes to the shared "CAS.AI"
 * tag, prefixed by the unit's logTag, and is written only when its level is at or above
 * InternalServices.logLevel. The lambda and ad-aware overloads check the level first, so their
 * message text is built only when it will be printed.
 */
package com.velvovik.mediation

import android.util.Log
import com.velvovik.internal.services.InternalServices
import com.velvovik.mediation.core.MediationAd

/**
 * Anything that logs under its own tag through the debug functions below.
 */
interface DebugUnit {
    val logTag: String
}

fun DebugUnit.debug(msg: String, lvl: Int) {
    if (isDebugLogEnabled(lvl)) {
        Log.println(lvl, "CAS.AI", "$logTag > $msg")
    }
}

fun DebugUnit.isDebugLogEnabled(lvl: Int = Log.DEBUG): Boolean {
    return lvl >= InternalServices.logLevel
}

inline fun DebugUnit.debug(lvl: Int = Log.DEBUG, message: () -> String) {
    if (isDebugLogEnabled(lvl)) {
        debug(message(), lvl)
    }
}

/**
 * Any Throwable from body is logged with title and its stack trace at lvl and replaced by null, so
 * a null result can mean either a failure or a body that returned null.
 */
inline fun <T> DebugUnit.debugCatch(title : String, lvl: Int = Log.ERROR, body: () -> T): T? {
    return try {
        body()
    } catch (e: Throwable) {
        debug("$title ${Log.getStackTraceString(e)}", lvl)
        null
    }
}

fun DebugUnit.debug(msg: String) = debug(msg, Log.DEBUG)

fun DebugUnit.debug(msg: String, tr: Throwable, lvl: Int = Log.WARN) = debug("$msg ${Log.getStackTraceString(tr)}", lvl)

fun DebugUnit.debug(msg: String, ad: MediationAd, lvl : Int = Log.DEBUG) {
    if (isDebugLogEnabled(lvl)) {
        debug("${ad.sourceName}: $msg", lvl)
    }
}

fun DebugUnit.debug(msg: String, ad: MediationAd, tr: Throwable, lvl: Int = Log.ERROR) {
    if (isDebugLogEnabled(lvl)) {
        debug("${ad.sourceName}: $msg ${Log.getStackTraceString(tr)}", lvl)
    }
}

inline fun DebugUnit.debug(ad: MediationAd, lvl: Int = Log.DEBUG, message: () -> String) {
    if (isDebugLogEnabled(lvl)) {
        debug("${ad.sourceName}: ${message()}", lvl)
    }
}

/**
 * A null receiver yields "Unlinked > ownTag".
 */
fun DebugUnit?.getParentLogTag(ownTag: String): String {
    return "${this?.logTag ?: "Unlinked"} > $ownTag"
}
