package com.velvovik.internal.consent

internal class ConsentActions {
    // The last consent value for each target, with the source that gave it.
    val values = HashMap<String, Pair<String, Int>>()

    fun handle(source: String, target: String, value: Int) {
        values[target] = source to value
    }
}
