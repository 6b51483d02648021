/*
 * Shows the ad-content debugger in a Robolectric activity. One helper opens the debugger layout
 * and another reads an indicator row back as text. The example drives a banner and a rewarded
 * debugger through their callbacks and prints the info line and both indicator rows instead of
 * asserting them.
 */
package com.velvovik.testsuit

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.android.CASBannerView
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Opens a screen with the project's layout and the debugger of a banner and a rewarded ad.
fun openDebuggerScreen(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
    // setup() has already taken the activity through create, start and resume before the layout is
    // set.
    setContentView(R.layout.ad_content_debugger)
}

// What a row of indicators shows: the label, then each letter, + for green, - for red.
fun indicators(activity: Activity, containerId: Int): String {
    // !! fails at once when the id is not in the layout.
    val row = activity.findViewById<ViewGroup>(containerId)!!
    return (0 until row.childCount).joinToString(" ") {
        // Every child must be a TextView, label included; any other view throws
        // ClassCastException.
        val view = row.getChildAt(it) as TextView
        // A background that is not a GradientDrawable, or that has no color, leaves the letter
        // unmarked, as for callbacks not yet received.
        view.text.toString() + when ((view.background as? GradientDrawable)?.color?.defaultColor) {
            Color.parseColor("#4CAF50") -> "+"
            Color.parseColor("#F44336") -> "-"
            else -> ""
        }
    }
}

/** The library's example: run it with `mvn -B test -Dtest=AdContentDebuggerExample`. */
@RunWith(RobolectricTestRunner::class)
class AdContentDebuggerExample {
    @Test
    fun showWhatTheDebuggerShows() {
        val activity = openDebuggerScreen()
        val info = activity.findViewById<TextView>(R.id.infoView)!!
        // Both debuggers attach to the parent of infoView, so each event below rewrites that one
        // text view.
        val banner = AdContentDebugger(AdFormat.BANNER).apply { attach(activity, info.parent as ViewGroup) }
        val rewarded = AdContentDebugger(AdFormat.REWARDED).apply { attach(activity, info.parent as ViewGroup) }

        // The banner debugger reads the ad's details from the view's contentInfo, so it is set
        // before the load callback.
        val view = CASBannerView(activity)
        view.contentInfo = MediationAd(AdFormat.BANNER, "BannerNetwork", 1, 0.00042, "creative-7")
        banner.onAdViewLoaded(view)
        banner.onAdImpression(view.contentInfo!!)
        println("Banner loaded: ${info.text}")
        // A failure replaces the info line with the error message, as AdContentDebuggerTest
        // checks.
        banner.onAdViewFailed(view, AdError("No fill"))
        println("Banner failed: ${info.text}")

        // Precision 3 and no creative id give the estimated label and no Id part.
        val ad = MediationAd(AdFormat.REWARDED, "VideoNetwork", 3, 0.012)
        rewarded.onAdLoaded(ad)
        println("Rewarded loaded: ${info.text}")
        rewarded.onAdShowed(ad)
        rewarded.onAdImpression(ad)
        rewarded.onAdClicked(ad)
        rewarded.onUserEarnedReward(ad)
        rewarded.onAdDismissed(ad)
        println("Rewarded dismissed: ${info.text}")
        // The banner row is in callbackIndicatorContainer and the full-screen row is in
        // controlsContainer.
        println(indicators(activity, R.id.callbackIndicatorContainer))
        println(indicators(activity, R.id.controlsContainer))
    }
}
