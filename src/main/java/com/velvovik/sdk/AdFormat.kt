/*
 * Four ad formats with display labels; only BANNER counts as an ad view.
 */
package com.velvovik.sdk

enum class AdFormat(val label: String) {
    BANNER("Banner"),
    INTERSTITIAL("Interstitial"),
    REWARDED("Rewarded"),
    APP_OPEN("AppOpen");

    fun isAdView(): Boolean = this == BANNER
}
