/*
 * Shape of one consent change, naming its action, source, target and value.
 */
package com.velvovik.internal.consent

internal interface ConsentAction {
    val action: String
    val source: String
    val target: String
    val value: Int
}
