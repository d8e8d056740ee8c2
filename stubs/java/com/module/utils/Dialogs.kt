// Stand-in for the maker's dialog helpers module (not served): the ad-removal offer and the
// rate-the-app dialogs.
package com.module.utils

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.module.R

private fun buildDialog(activity: Activity, layoutId: Int): Dialog {
    val dialog = Dialog(activity)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(layoutId)
    dialog.setCancelable(true)
    dialog.window?.setLayout(
        (activity.resources.displayMetrics.widthPixels * 0.9f).toInt(),
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return dialog
}

/** Offers ad removal; Buy dismisses the dialog and calls [onBuy], Later only dismisses it. */
fun showDialogBuyAdFree(activity: Activity, onBuy: () -> Unit) {
    if (activity.isFinishing) return
    val dialog = buildDialog(activity, R.layout.stub_dialog_buy_ad_free)
    dialog.findViewById<View>(R.id.tvBuyAdFree)?.setOnClickListener {
        dialog.dismiss()
        onBuy()
    }
    dialog.findViewById<View>(R.id.tvBuyAdFreeLater)?.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/** Asks for a rating; Rate dismisses the dialog and calls [onRate] with the tapped view. */
fun showRateAppDialog(activity: Activity, onRate: (View?) -> Unit) {
    if (activity.isFinishing) return
    val dialog = buildDialog(activity, R.layout.stub_dialog_rate_app)
    dialog.findViewById<View>(R.id.tvRateNow)?.setOnClickListener { view ->
        dialog.dismiss()
        onRate(view)
    }
    dialog.findViewById<View>(R.id.tvLater)?.setOnClickListener { dialog.dismiss() }
    dialog.show()
}
