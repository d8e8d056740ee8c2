/*
 * One callback, for showing the privacy policy.
 */
package listeners

/**
 * Callbacks of the home screen for the consent flows in BaseActivity.
 */
interface MainCallbacks {
    fun onPrivacyPolicyRequested()
}
