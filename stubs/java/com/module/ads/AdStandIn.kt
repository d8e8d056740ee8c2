// Stand-in for the ads service (not rebuilt): the banner is a plain grey placeholder marked "Ad",
// and there is never a start-up (full-screen) ad to show.
package com.module.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.module.R

object AdStandIn {
    /** Tag of the placeholder view, so it is added once and can be found and removed. */
    const val PLACEHOLDER_TAG = "stub_ad_placeholder"

    /** Adds the placeholder banner to [container] (once) and makes the container visible. */
    fun showBanner(container: ViewGroup) {
        if (container.findViewWithTag<View>(PLACEHOLDER_TAG) == null) {
            val context = container.context
            val placeholder = TextView(context).apply {
                tag = PLACEHOLDER_TAG
                text = context.getString(R.string.stub_ad_placeholder)
                gravity = Gravity.CENTER
                setBackgroundColor(ContextCompat.getColor(context, R.color.stub_ad_placeholder_bg))
                setTextColor(ContextCompat.getColor(context, R.color.stub_ad_placeholder_text))
            }
            container.addView(
                placeholder,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.stub_ad_placeholder_height)
                )
            )
        }
        container.visibility = View.VISIBLE
    }

    /** Removes the placeholder banner from [container] and hides the container. */
    fun hideBanner(container: ViewGroup) {
        container.findViewWithTag<View>(PLACEHOLDER_TAG)?.let { container.removeView(it) }
        container.visibility = View.GONE
    }

    /** Answers, on the main thread, that no start-up ad was loaded. */
    @Suppress("UNUSED_PARAMETER")
    fun loadStartupAd(activity: Activity, onLoaded: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { onLoaded(false) }
    }
}
