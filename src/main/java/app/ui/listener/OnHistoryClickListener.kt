/*
 * Each call carries the row position, an action code and the row's uid.
 */
package app.ui.listener

/**
 * Row actions of the history list: 0 remove, 1 long press (selection mode), 2 selection toggled.
 */
interface OnHistoryClickListener {
    fun onHistoryAction(position: Int, action: Int, uid: Int)
}
