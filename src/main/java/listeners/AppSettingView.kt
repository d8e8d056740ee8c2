/*
 * Implemented by each screen and returned from getView.
 */
package listeners

/**
 * View callback that BaseActivity asks of each screen; onComplete runs when a consent or purchase
 * flow started from the screen has finished.
 */
interface AppSettingView {
    fun onComplete()
}
