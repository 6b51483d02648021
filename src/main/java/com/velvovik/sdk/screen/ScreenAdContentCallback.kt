/*
 * Full-screen ad callbacks with empty bodies, so a subclass overrides only what it needs; the
 * failure callbacks get the format and an AdError instead of ad details.
 */
package com.velvovik.sdk.screen

import com.cleversolutions.ads.AdError
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.AdFormat

abstract class ScreenAdContentCallback {
    open fun onAdLoaded(ad: AdContentInfo) {}
    open fun onAdFailedToLoad(format: AdFormat, error: AdError) {}
    open fun onAdFailedToShow(format: AdFormat, error: AdError) {}
    open fun onAdShowed(ad: AdContentInfo) {}
    open fun onAdClicked(ad: AdContentInfo) {}
    open fun onAdDismissed(ad: AdContentInfo) {}
}
