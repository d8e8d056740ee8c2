/*
 * Builds and shows the app's dialogs through createDialog, which makes a dialog with no title,
 * full width and a transparent window background. The message dialogs go through
 * showMessageDialog, whose listeners decide the allow button's text and whether cancel is visible.
 * The loading and refresh dialogs go through showProgressDialog, which makes them non-cancelable.
 * Every method shows the dialog and returns it, so the caller holds what it needs to dismiss a
 * progress dialog.
 */
package wind.utils

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.evmerel.anemometeruvindex.R

/**
 * The app's small dialogs, built on the dialog_message and dialog_loading layouts.
 */
object DialogUtils {

    /**
     * A message dialog; with no allow listener its button only closes it, and the cancel button
     * shows only when cancelListener is given.
     */
    fun showMessageDialog(
        activity: Activity,
        title: String,
        message: String,
        allowListener: View.OnClickListener? = null,
        cancelListener: View.OnClickListener? = null
    ): Dialog {
        val dialog = createDialog(activity, R.layout.dialog_message)
        dialog.findViewById<AppCompatTextView>(R.id.tvDialogTitle).text = title
        dialog.findViewById<AppCompatTextView>(R.id.tvDialogMessage).text = message
        val allow = dialog.findViewById<AppCompatTextView>(R.id.tvAllow)
        val cancel = dialog.findViewById<AppCompatTextView>(R.id.tvCancel)
        // The text is replaced by the ok string only when there is no allowListener; otherwise the
        // layout's own text for tvAllow stays.
        if (allowListener == null) allow.setText(R.string.ok)
        allow.setOnClickListener {
            // dismiss runs before the listener, so a listener that opens another dialog finds this
            // one already closing.
            dialog.dismiss()
            allowListener?.onClick(it)
        }
        cancel.visibility = if (cancelListener == null) View.GONE else View.VISIBLE
        cancel.setOnClickListener {
            dialog.dismiss()
            cancelListener?.onClick(it)
        }
        dialog.show()
        return dialog
    }

    /**
     * Passes no listeners, so the dialog has a single OK button that only closes it.
     */
    fun showNoInternetDialog(activity: Activity): Dialog = showMessageDialog(
        activity,
        activity.getString(R.string.no_internet_title),
        activity.getString(R.string.no_internet_msg)
    )

    /**
     * Location-off dialog; its Allow button closes it and hands the click (id tvAllow) to listener.
     */
    fun showGpsDialog(activity: Activity, listener: View.OnClickListener): Dialog =
        showMessageDialog(
            activity,
            activity.getString(R.string.location_title),
            activity.getString(R.string.location_msg),
            listener,
            View.OnClickListener { }
        )

    fun showLoadingDialog(activity: Activity): Dialog =
        showProgressDialog(activity, activity.getString(R.string.loading))

    fun showApiRefreshDialog(activity: Activity): Dialog =
        showProgressDialog(activity, activity.getString(R.string.refreshing))

    private fun showProgressDialog(activity: Activity, message: String): Dialog {
        val dialog = createDialog(activity, R.layout.dialog_loading)
        dialog.findViewById<AppCompatTextView>(R.id.tvDialogMessage).text = message
        // With cancelable off, the back key and taps outside leave it open; only dismiss on the
        // returned Dialog closes it.
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    private fun createDialog(activity: Activity, layout: Int): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        // The transparent window background lets the layout's own shape show in place of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }
}
