/*
 * Activities call these setup and exit steps directly. The ad banner and the full-screen ad both
 * check RefreshSettings.isShowAds first, which reads a stored remove-ads flag, so setting that
 * flag stops both. The other helpers need no order among themselves.
 */
package wind.utils

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.evmerel.anemometeruvindex.R
import com.module.ads.AdStandIn
import utils.hideBannerAd
import utils.showBannerAd

/**
 * Screen chores shared by the activities: banner, bars, toolbar and leaving a screen.
 */
object ActivityHelper {

    /** Shows the banner in container while ads are on, hides the container otherwise. */
    fun loadAdBanner(activity: Activity, container: ViewGroup) {
        if (RefreshSettings.isShowAds()) {
            showBannerAd(activity, container, null)
        } else {
            hideBannerAd(activity, container)
        }
    }

    /** Status bar in the app colour. */
    fun setupSystemBars(activity: Activity) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.colorPrimary)
    }

    /** The toolbar becomes the action bar, without the default title (screens set their own). */
    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar) {
        activity.setSupportActionBar(toolbar)
        // supportActionBar is nullable, hence the ?.; right after setSupportActionBar it wraps the
        // given toolbar.
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /** A full-screen ad on leaving a screen, while ads are on. */
    fun showInterstitialAd(activity: Activity) {
        if (RefreshSettings.isShowAds()) {
            // The completion callback is empty, so the caller gets no signal back from the ad.
            AdStandIn.loadStartupAd(activity) { }
        }
    }

    /** Closes the screen with a fade. */
    fun finishWithTransition(activity: Activity) {
        activity.finish()
        // Called right after finish, so the fade replaces the default exit animation.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
