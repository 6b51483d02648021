// Stand-in for the ad service's own classes, which are not rebuilt here: just what the debugger calls.
package com.cleversolutions.ads

import com.cleversolutions.ads.android.CASBannerView

class AdError(val message: String)

interface AdStatusHandler

interface AdViewListener {
    fun onAdViewLoaded(view: CASBannerView)
    fun onAdViewFailed(view: CASBannerView, error: AdError)
    fun onAdViewPresented(view: CASBannerView, info: AdStatusHandler)
    fun onAdViewClicked(view: CASBannerView)
}
