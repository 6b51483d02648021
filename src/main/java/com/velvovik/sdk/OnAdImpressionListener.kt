/*
 * Callback that receives an ad's details when an impression is reported.
 */
package com.velvovik.sdk

interface OnAdImpressionListener {
    fun onAdImpression(ad: AdContentInfo)
}
