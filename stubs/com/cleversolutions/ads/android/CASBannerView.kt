// Stand-in for the ad service's banner view, which is not rebuilt here: a plain View holding the ad's details.
package com.cleversolutions.ads.android

import android.content.Context
import android.view.View
import com.velvovik.sdk.AdContentInfo

class CASBannerView(context: Context) : View(context) {
    var contentInfo: AdContentInfo? = null
}
