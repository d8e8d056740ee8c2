/*
 * Implementers receive only an index into the search list, never the row's data.
 */
package app.ui.listener

/**
 * Told which row of the search list was picked.
 */
interface CompletionListener {
    fun onItemSelected(position: Int)
}
