/*
 * Covers WindHistoryActivity's list of saved wind readings, which is backed by the Room user DAO.
 * open inserts one User per city, starts the screen and waits until the adapter holds every row.
 * row waits until layout has settled so that the holder at a position exists before its binding is
 * read. Selection state shows both in each row's isSelected column and in the toolbar delete icon,
 * so after every click the tests poll the DAO or the views with AppRunner.waitFor. confirmDelete
 * checks the dialog's text before pressing delete.
 */
package com.evmerel.anemometeruvindex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.adapter.HistoryAdapter
import com.evmerel.anemometeruvindex.activities.WindHistoryActivity
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.AppDatabase
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import viewbinding.UserHistoryItemBinding

@RunWith(RobolectricTestRunner::class)
class WindHistoryTest {
    @Before
    fun setUp() = AppRunner.reset()

    /**
     * This is a getter, so each use asks AppDatabase for the DAO again instead of holding one from
     * before setUp.
     */
    private val dao get() = AppDatabase.getInstance(ApplicationProvider.getApplicationContext())!!.userDao()

    /** Saves rows as the wind screen does, oldest first, and opens the history screen. */
    private fun open(vararg cities: String): Activity {
        // Row i gets the time 0i:00 PM, 90.0 degrees East, Beaufort i + 1 and speed 2.0 + i. The
        // list shows the newest row first, so Paris, inserted at i = 1, is row 0 with 01:00 PM and
        // 2 Bft.
        cities.forEachIndexed { i, c -> dao.insert(User(0, c, "0$i:00 PM", 90.0, "East", i + 1, 2.0 + i, false)) }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val activity = AppRunner.start(Intent(context, WindHistoryActivity::class.java)).get()
        AppRunner.waitFor { list(activity).adapter!!.itemCount == cities.size }
        return activity
    }

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.rvWindHistoryList)
    private fun row(a: Activity, i: Int): UserHistoryItemBinding {
        val l = list(a)
        // findViewHolderForAdapterPosition can return null or an outdated holder while adapter
        // updates are pending or a layout is requested, so all three conditions are awaited.
        AppRunner.waitFor { !l.hasPendingAdapterUpdates() && !l.isLayoutRequested && l.findViewHolderForAdapterPosition(i) != null }
        return (l.findViewHolderForAdapterPosition(i) as HistoryAdapter.HistoryHolder).binding
    }
    /**
     * City names come back in adapter order, which is newest first.
     */
    private fun cities(a: Activity) = (0 until list(a).adapter!!.itemCount).map { row(a, it).cityText.text.toString() }
    private fun savedCities() = dao.getAll().map { it.cityName }
    private fun toolbarDelete(a: Activity) = a.findViewById<View>(R.id.ivAllDelete)

    /** Confirms the delete dialog and waits until done holds. */
    private fun confirmDelete(a: Activity, expectedText: Int, done: () -> Boolean) {
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(a.getString(expectedText), dialog.findViewById<TextView>(R.id.tvDescription).text.toString())
        dialog.findViewById<View>(R.id.tvDelete).performClick()
        AppRunner.waitFor(done)
    }

    @Test
    fun listsSavedRowsNewestFirst() {
        val a = open("Oslo", "Paris")
        assertEquals(listOf("Paris", "Oslo"), cities(a))
        val r = row(a, 0)
        assertEquals("01:00 PM", r.timeText.text.toString())
        assertEquals("East to West (90.0°)", r.descText.text.toString())
        assertEquals("2 Bft", r.bftText.text.toString())
        assertEquals(View.VISIBLE, r.removeIcon.visibility)
    }

    @Test
    fun deleteOneAsksThenRemovesThatRow() {
        val a = open("Oslo", "Paris", "Rome")
        // With Rome, Paris and Oslo shown, position 1 is Paris. After the delete the screen lists
        // Rome and Oslo, while the DAO still returns them in insertion order, Oslo then Rome.
        row(a, 1).removeIcon.performClick()
        confirmDelete(a, R.string.delete_desc) { list(a).adapter!!.itemCount == 2 }
        assertEquals(listOf("Rome", "Oslo"), cities(a))
        assertEquals(listOf("Oslo", "Rome"), savedCities())

        row(a, 1).removeIcon.performClick()
        // Cancel must leave the table unchanged; the 100 ms idle gives a wrongly started delete
        // time to run before the count is checked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        AppRunner.idle(100)
        assertEquals(2, savedCities().size)
    }

    @Test
    fun longPressSelectsTapsToggleAndUncheckingLastOrBackLeavesSelection() {
        val a = open("Oslo", "Paris")
        // A long press on child 0 (Paris) enters selection mode and marks that row. The test waits
        // for both children because getChildAt(1) is used next.
        list(a).getChildAt(0).performLongClick()
        AppRunner.waitFor { list(a).childCount == 2 }
        assertEquals(View.VISIBLE, toolbarDelete(a).visibility)
        AppRunner.waitFor { dao.getAll().single { it.cityName == "Paris" }.isSelected }
        assertEquals(View.VISIBLE, row(a, 1).actionIcon.visibility)

        // In selection mode a tap toggles a row. Oslo is added, then both rows are tapped off, and
        // unchecking the last selected row leaves the mode, hiding the toolbar icon and bringing
        // back the remove icons.
        list(a).getChildAt(1).performClick()
        AppRunner.waitFor { dao.getAll().all { it.isSelected } }
        list(a).getChildAt(0).performClick()
        list(a).getChildAt(1).performClick()
        AppRunner.waitFor { toolbarDelete(a).visibility == View.GONE }
        AppRunner.waitFor { row(a, 0).removeIcon.visibility == View.VISIBLE }
        assertFalse(dao.getAll().any { it.isSelected })

        list(a).getChildAt(0).performClick() // outside selection mode a tap does nothing
        assertEquals(View.GONE, toolbarDelete(a).visibility)
        list(a).getChildAt(1).performLongClick()
        AppRunner.waitFor { dao.getAll().single { it.cityName == "Oslo" }.isSelected }
        assertEquals(View.VISIBLE, toolbarDelete(a).visibility)
        // In selection mode the first back only clears the selection and keeps the activity; the
        // second back finishes it.
        a.onBackPressed()
        AppRunner.waitFor { row(a, 1).removeIcon.visibility == View.VISIBLE }
        assertFalse(a.isFinishing)
        assertEquals(View.GONE, toolbarDelete(a).visibility)
        assertFalse(dao.getAll().any { it.isSelected })
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun toolbarDeleteRemovesSelectedRowsThenAllRows() {
        val a = open("Oslo", "Paris", "Rome")
        // The list reads Rome, Paris, Oslo. The long press selects Rome and the tap selects Oslo,
        // so after the delete only Paris is left.
        list(a).getChildAt(0).performLongClick()
        AppRunner.waitFor { list(a).childCount == 3 }
        list(a).getChildAt(2).performClick()
        AppRunner.waitFor { dao.getAll().count { it.isSelected } == 2 }
        toolbarDelete(a).performClick()
        confirmDelete(a, R.string.delete_all_desc) { list(a).adapter!!.itemCount == 1 }
        assertEquals(listOf("Paris"), cities(a))
        assertEquals(listOf("Paris"), savedCities())
        assertEquals(View.GONE, toolbarDelete(a).visibility)

        // Deleting the only remaining row hides the list and shows the no-data text in its place.
        list(a).getChildAt(0).performLongClick()
        AppRunner.waitFor { dao.getAll().single().isSelected }
        toolbarDelete(a).performClick()
        confirmDelete(a, R.string.delete_all_desc) { list(a).visibility == View.GONE }
        assertTrue(savedCities().isEmpty())
        assertTrue(AppRunner.visibleTexts(a.window.decorView).contains(a.getString(R.string.no_data_available)))
        assertEquals(View.GONE, list(a).visibility)
    }
}
