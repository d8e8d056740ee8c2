/*
 * Implementers receive the picked row's position, or a call when the popup closes without a pick.
 */
package app.spinner

/**
 * Callbacks of the popup list opened by showSpinnerPopup; extra is the value given to it.
 */
interface OnSpinnerItemClickListener {
    fun onItemClick(position: Int, extra: Int)
    fun onDismiss()
}
