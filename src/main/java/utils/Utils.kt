/*
 * Helpers shared by the screens: notification work delays, runtime permission checks and requests,
 * message dialogs built by DialogUtils, banner ads, and reading back the stored consent. The
 * rationale dialog reference is private state of this file, set by showRationale and dropped by
 * clearRationale. getConsent reads the JSON that BaseActivity writes under CONSENT_DATA.
 */
package utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.common.module.model.Consent
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.R
import com.evmerel.anemometeruvindex.datalayers.serverad.OnAdLoaded
import com.google.gson.Gson
import com.module.ads.AdStandIn
import wind.utils.DialogUtils
import wind.utils.rateApp

/**
 * Initial delays, in minutes, of the notification starter workers.
 */
object WorkIntervals {
    fun windInterval(): Long = 30

    fun uvInterval(): Long = 30
}

/** Initial delay, in minutes, of the general notification starter worker. */
fun getIntervalMinutes(): Long = 60

/**
 * Every permission must be granted; an empty array gives true.
 */
fun isGranted(context: Context, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/**
 * The answer arrives in the activity's permission result callback, under requestCode.
 */
fun request(activity: Activity, permissions: Array<String>, requestCode: Int) =
    ActivityCompat.requestPermissions(activity, permissions, requestCode)

/**
 * True if any one permission calls for an explanation; an empty array gives false.
 */
fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean =
    permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

/**
 * Null whenever no rationale dialog is held.
 */
private var rationaleDialog: Dialog? = null

/** Explains why a permission is needed; only one rationale dialog is up at a time. */
fun showRationale(
    activity: Activity,
    title: String,
    message: String,
    onAllow: View.OnClickListener,
    onDeny: View.OnClickListener
) {
    // The returned dialog is kept so that clearRationale can dismiss it.
    rationaleDialog = DialogUtils.showMessageDialog(activity, title, message, onAllow, onDeny)
}

fun clearRationale() {
    // Dismissed first and then dropped, so a second call finds null and does nothing.
    rationaleDialog?.dismiss()
    rationaleDialog = null
}

fun showPurchasePendingDialog(activity: Activity) {
    // Title and message only; no button handlers are passed.
    DialogUtils.showMessageDialog(
        activity,
        activity.getString(R.string.purchase_pending_title),
        activity.getString(R.string.purchase_pending_msg)
    )
}

/** Offers to look for an update on the app's store page, which rateApp opens. */
fun showCheckUpdateDialog(activity: Activity) {
    // The allow button tvAllow is relabelled to open_store after the dialog is built; deny passes
    // an empty handler.
    DialogUtils.showMessageDialog(
        activity,
        activity.getString(R.string.check_update_title),
        activity.getString(R.string.check_update_store_msg),
        { activity.rateApp() },
        { }
    ).findViewById<AppCompatTextView>(R.id.tvAllow).setText(R.string.open_store)
}

/** Shows the banner in container and reports it to listener. */
fun showBannerAd(activity: Activity, container: ViewGroup, listener: OnAdLoaded?) {
    // The listener hears true right after showBanner returns, without waiting for any load result.
    AdStandIn.showBanner(container)
    listener?.adLoad(true)
}

fun hideBannerAd(activity: Activity, container: ViewGroup) {
    AdStandIn.hideBanner(container)
}

/** The stored ads consent answer, or null before one was received. */
fun getConsent(): Consent? {
    // A missing key returns null before Gson is reached.
    val json = AppPref.getInstance().sharedPreferences.getString("CONSENT_DATA", null) ?: return null
    // Parses the JSON back into a Consent.
    return Gson().fromJson(json, Consent::class.java)
}

/** Result code with which a returning screen asks to skip the next start-up ad. */
fun getConsentRequestCode(): Int = 1001
