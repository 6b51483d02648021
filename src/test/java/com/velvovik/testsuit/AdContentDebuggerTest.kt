/*
 * Checks what the debugger shows: the info line, one colored letter per callback in its format's
 * row, and a toast for clicks and show failures. Banner rows go to callbackIndicatorContainer and
 * full-screen rows go to controlsContainer, each after a label.
 */
package com.velvovik.testsuit

import android.view.ViewGroup
import android.widget.TextView
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.android.CASBannerView
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdContentDebuggerTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh activity.
     */
    private val activity = openDebuggerScreen()
    private val info = activity.findViewById<TextView>(R.id.infoView)!!

    private fun attach(format: AdFormat) = AdContentDebugger(format).apply { attach(activity, info.parent as ViewGroup) }

    @Test
    fun bannerIndicatorsFollowItsCallbacks() {
        val banner = attach(AdFormat.BANNER)
        val view = CASBannerView(activity)
        view.contentInfo = MediationAd(AdFormat.BANNER, "Net", 1, 0.0012, "c1")

        banner.onAdViewLoaded(view)
        // The line is the source, then the precision word and revenue in parentheses, then Id when
        // a creative id is set.
        assertEquals("Net (precise: $0.0012) Id: c1", info.text.toString())
        banner.onAdViewClicked(view)
        assertEquals("Banner L+ I- C+", indicators(activity, R.id.callbackIndicatorContainer))
        assertEquals("Banner Ad content Clicked Net", ShadowToast.getTextOfLatestToast())

        banner.onAdViewFailed(view, AdError("No fill"))
        assertEquals("No fill", info.text.toString())
        // The failure turns L red but leaves C green; the full-screen row stays empty because no
        // full-screen debugger is attached.
        assertEquals("Banner L- I- C+", indicators(activity, R.id.callbackIndicatorContainer))
        assertEquals("", indicators(activity, R.id.controlsContainer))
    }

    @Test
    fun fullScreenIndicatorsFollowItsCallbacks() {
        val rewarded = attach(AdFormat.REWARDED)
        val ad = MediationAd(AdFormat.REWARDED, "Net", 3, 0.5)

        rewarded.onAdLoaded(ad)
        assertEquals("Net (estimated: $0.5)", info.text.toString())
        rewarded.onUserEarnedReward(ad)
        rewarded.onAdFailedToShow(AdFormat.REWARDED, AdError("Expired"))
        assertEquals("Rewarded L+ S- I C R+ D+", indicators(activity, R.id.controlsContainer))
        assertEquals("Rewarded Ad content Failed to show: Expired", ShadowToast.getTextOfLatestToast())

        attach(AdFormat.INTERSTITIAL)
        // The new row is appended to the same container. Cutting after the rewarded row's "D+ "
        // leaves the interstitial row, which has no R letter and no colors yet.
        assertEquals("Interstitial L S I C D", indicators(activity, R.id.controlsContainer).substringAfter("D+ "))
    }
}
