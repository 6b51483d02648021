/*
 * Read-only details of one ad, as listener callbacks receive it.
 */
package com.velvovik.sdk

interface AdContentInfo {
    val format: AdFormat
    val sourceName: String

    // 1 precise, 2 floor, 3 estimated.
    val revenuePrecision: Int
    val revenue: Double
    val creativeId: String?
}
