/*
 * Checks the collection and history lists on TypeFragment, tab(2), against entries stored before
 * the tab opens. format builds the expected time labels with the pattern and default locale that
 * the assertions compare against. The tests cover which list or empty text is visible, row titles,
 * the detail screens that rows open, and clearing history at once. They also cover the time label:
 * 今天 or 昨天 plus HH:mm for the last two days, M月d日 HH:mm for older entries, and blank for time 0.
 */
package com.selvarix.kazu.type

import android.view.View
import com.selvarix.kazu.R
import com.selvarix.kazu.assertDetail
import com.selvarix.kazu.item
import com.selvarix.kazu.nextStarted
import com.selvarix.kazu.openTab
import com.selvarix.kazu.shiftedDays
import com.selvarix.kazu.store
import com.selvarix.kazu.stored
import com.selvarix.kazu.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TypeFragmentTest {

    private fun format(pattern: String, time: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    @Test
    fun showsTheStoredCollectionAndHistoryAndOpensDetail() {
        val now = System.currentTimeMillis()
        store("collect", LocalStoredComic("海贼王", R.mipmap.home16, 1L))
        store("history", LocalStoredComic("咒术回战", R.mipmap.home6, now), LocalStoredComic("野良神", R.mipmap.home8, 2L))
        val page = openTab(2) as TypeFragment
        val b = page.binding
        // The order is collection empty text, collection list, history empty text, history list.
        // Both lists have entries, so both empty texts are gone.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE), listOf(b.tvEmptyCollect, b.rvCollect, b.tvEmptyHistory, b.rvHistory).map { it.visibility })
        assertEquals("海贼王", b.rvCollect.item(0).text(R.id.tv_title))
        assertEquals(listOf("咒术回战", "野良神"), (0..1).map { b.rvHistory.item(it).text(R.id.tv_title) })
        assertEquals("今天 " + format("HH:mm", now), b.rvHistory.item(0).text(R.id.tv_time))

        b.rvHistory.item(1).performClick()
        assertDetail(page.requireActivity().nextStarted(), "野良神", R.mipmap.home8)
        b.rvCollect.item(0).performClick()
        assertDetail(page.requireActivity().nextStarted(), "海贼王", R.mipmap.home16)
    }

    @Test
    fun clearingHistoryEmptiesItAtOnceAndEmptyListsShowTheirTexts() {
        store("history", LocalStoredComic("咒术回战", 0, 1L))
        val page = openTab(2) as TypeFragment
        val b = page.binding
        // With only history stored, the collection shows its empty text while the history list
        // stays visible.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), listOf(b.tvEmptyCollect, b.rvCollect, b.tvEmptyHistory, b.rvHistory).map { it.visibility })

        page.requireView().findViewById<View>(R.id.tv_clear_history).performClick()
        // No idle is run, so clearing must update both the view and the store in the same click.
        assertEquals(View.VISIBLE, b.tvEmptyHistory.visibility)
        assertEquals(View.GONE, b.rvHistory.visibility)
        assertEquals(emptyList<String>(), stored("history"))
    }

    @Test
    fun historyTimesReadTodayYesterdayOrTheDate() {
        // Today and yesterday are told apart within one calendar year, so 1 January is moved on a day.
        val newYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == 1
        shiftedDays(if (newYear) 1 else 0) {
            val now = System.currentTimeMillis()
            val yesterday = now - TimeUnit.DAYS.toMillis(1)
            val older = now - TimeUnit.DAYS.toMillis(40)
            // Each title carries its own time. The 0L entry expects a blank label rather than a
            // 1970 date.
            store("history", *listOf(now, yesterday, older, 0L).map { LocalStoredComic("漫画$it", 0, it) }.toTypedArray())
            val rows = (openTab(2) as TypeFragment).binding.rvHistory
            assertEquals(
                listOf("今天 " + format("HH:mm", now), "昨天 " + format("HH:mm", yesterday), format("M月d日 HH:mm", older), ""),
                (0..3).map { rows.item(it).text(R.id.tv_time) }
            )
        }
    }
}
