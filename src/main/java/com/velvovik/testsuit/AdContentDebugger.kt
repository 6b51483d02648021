/*
 * Test-screen helper that shows one ad format's callback lifecycle as a row of coloured dots.
 * attach looks up views from the root of the given parent, then adds a format label and one dot
 * for each event that format can produce. The callback overrides record each event in states and
 * recolour the dots. Load results also write a summary into the info text view, and several events
 * show a toast.
 */
package com.velvovik.testsuit

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.OnAdImpressionListener
import com.velvovik.sdk.screen.OnRewardEarnedListener
import com.velvovik.sdk.screen.ScreenAdContentCallback
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.AdStatusHandler
import com.cleversolutions.ads.AdViewListener
import com.cleversolutions.ads.android.CASBannerView

class AdContentDebugger(type: AdFormat) : ScreenAdContentCallback(),
    AdViewListener,
    OnAdImpressionListener,
    OnRewardEarnedListener {

    private val format: AdFormat = type
    private var context: Context? = null
    /**
     * Slots stay null for events the format cannot produce, and updateIndicatorColors skips null
     * slots, so states at those indices are stored but never drawn.
     */
    private val indicators: Array<TextView?> = arrayOfNulls(6) // L,S,I,C,R,D
    /**
     * Each entry has three states: true draws green, false draws red and null draws grey.
     */
    private val states: Array<Boolean?> = arrayOfNulls(6)   // loaded, show, imp, click, reward, dismiss
    private var infoText: TextView? = null

    fun attach(context: Context, infoParent: ViewGroup) {
        this.context = context

        // rootView is cast to ViewGroup, and every view is looked up from that root rather than
        // inside infoParent. Ad-view formats put their dots in the callback indicator container,
        // and other formats put them in the controls container.
        val layout = infoParent.rootView as ViewGroup
        infoText = layout.findViewById(R.id.infoView)
        val indicatorContainer =
            if (format.isAdView()) layout.findViewById<ViewGroup>(R.id.callbackIndicatorContainer)
            else layout.findViewById<ViewGroup>(R.id.controlsContainer)

        val label = TextView(context).apply {
            text = format.label
            setTextColor(Color.DKGRAY)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setPadding(dpToPx(4), 0, dpToPx(8), 0)
            gravity = Gravity.CENTER_VERTICAL
        }
        indicatorContainer.addView(label)

        val labels = arrayOf("L", "S", "I", "C", "R", "D")
        for (i in labels.indices) {
            if ((i == 1 || i == 5) && !isFullScreenFormat()) {
                indicators[i] = null
                continue
            }
            if (i == 4 && !isRewardedFormat()) {
                indicators[i] = null
                continue
            }

            val tv = TextView(context).apply {
                text = labels[i]
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                gravity = Gravity.CENTER
                val size = dpToPx(18)
                layoutParams = LinearLayout.LayoutParams(size, size).apply {
                    setMargins(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2))
                }
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.parseColor("#BDBDBD"))
                }
            }
            indicators[i] = tv
            indicatorContainer.addView(tv)
        }

        refreshIndicators()
    }

    private fun dpToPx(dp: Int): Int {
        // Before attach sets context, this falls back to the system display metrics. For example,
        // 18 dp at density 2.0 gives 36 px, and toInt truncates any fraction.
        val displayMetrics = context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics
        ).toInt()
    }

    private fun isFullScreenFormat(): Boolean {
        return format == AdFormat.INTERSTITIAL || format == AdFormat.APP_OPEN || format == AdFormat.REWARDED
    }

    private fun isRewardedFormat(): Boolean {
        return format == AdFormat.REWARDED
    }

    private fun showDebugMessage(message: String, isLong: Boolean = false) {
        Log.i("CAS", "[Debugger] $message")
        Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /**
     * Passing refresh = false lets callers batch several updates and recolour once on the last
     * call.
     */
    fun setState(i: Int, state: Boolean?, refresh: Boolean = true) {
        states[i] = state
        if (refresh) updateIndicatorColors()
    }

    private fun updateIndicatorColors() {
        for (i in indicators.indices) {
            val tv = indicators[i] ?: continue
            val bg = tv.background as? GradientDrawable ?: continue
            val color = when (states[i]) {
                true -> "#4CAF50"
                false -> "#F44336"
                else -> "#BDBDBD"
            }
            bg.setColor(Color.parseColor(color))
        }
    }

    fun refreshIndicators() {
        updateIndicatorColors()
    }

    /**
     * Load and click go back to grey and the others to red. Only the final call recolours, which
     * covers all the earlier changes.
     */
    fun resetIndicators() {
        setState(0, null, false)
        setState(1, false, false)
        setState(2, false, false)
        setState(5, false, false)
        setState(4, false, false)
        setState(3, null)
    }

    override fun onAdLoaded(ad: AdContentInfo) {
        setState(0, true)
        showDebugMessage("${ad.format.label} Ad content Loaded ${ad.sourceName}")
        infoText?.text = buildInfoText(ad)
    }

    override fun onAdFailedToLoad(format: AdFormat, error: AdError) {
        setState(0, false)
        showDebugMessage("${format.label} Ad content Failed to load: ${error.message}")
        infoText?.text = error.message
    }

    /**
     * A failed show marks show red and dismiss green, with a single recolour from the second call.
     */
    override fun onAdFailedToShow(format: AdFormat, error: AdError) {
        setState(1, false, false)
        setState(5, true)
        showDebugMessage("${format.label} Ad content Failed to show: ${error.message}")
    }

    override fun onAdShowed(ad: AdContentInfo) {
        setState(1, true)
    }

    override fun onAdClicked(ad: AdContentInfo) {
        setState(3, true)
        showDebugMessage("${ad.format.label} Ad content Clicked ${ad.sourceName}")
    }

    override fun onAdDismissed(ad: AdContentInfo) {
        setState(5, true)
        infoText?.text = "Not loaded"
    }

    /**
     * A banner load marks loaded green, impression red and click grey in one recolour, clearing
     * the previous content's events. Show and dismiss are left unchanged.
     */
    override fun onAdViewLoaded(view: CASBannerView) {
        showDebugMessage("AdView Loaded")
        setState(0, true, false)
        setState(2, false, false)
        setState(3, null)
        infoText?.text = buildInfoText(view.contentInfo!!)
    }

    /**
     * Banner failures reuse the screen-ad path under the BANNER label, so the loaded dot turns red
     * and the info text shows the error message.
     */
    override fun onAdViewFailed(view: CASBannerView, error: AdError) {
        onAdFailedToLoad(AdFormat.BANNER, error)
    }

    override fun onAdViewPresented(view: CASBannerView, info: AdStatusHandler) { }

    override fun onAdViewClicked(view: CASBannerView) {
        onAdClicked(view.contentInfo!!)
    }

    override fun onAdImpression(ad: AdContentInfo) {
        setState(2, true)
    }

    override fun onUserEarnedReward(ad: AdContentInfo) {
        setState(4, true)
    }

    /**
     * Gives the source name, a precision word and a dollar revenue formatted by AdValueFormatter,
     * with the creative id appended only when it is non-null.
     */
    private fun buildInfoText(info: AdContentInfo): String {
        return buildString {
            append(info.sourceName)
            append(" (${formatPrecision(info.revenuePrecision)}")
            append(": $${AdValueFormatter.revenueFormat().format(info.revenue)})")
            info.creativeId?.let { append(" Id: $it") }
        }
    }

    /**
     * Maps revenuePrecision codes 1, 2 and 3 to words; any other value, including 0, reads as
     * unknown.
     */
    private fun formatPrecision(precision: Int): String {
        return when (precision) {
            1 -> "precise"
            2 -> "floor"
            3 -> "estimated"
            else -> "unknown"
        }
    }
}
