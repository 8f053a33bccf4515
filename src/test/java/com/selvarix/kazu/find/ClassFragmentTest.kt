/*
 * Tests the class tab's week strip and schedule. The strip shows Monday to Sunday of the current
 * week with today selected, and tapping a day's cell moves the selection. The list underneath
 * holds that day's two shows and a trivia card whose facts can be refreshed. Sunday is checked by
 * shifting the default time zone until today falls on a Sunday.
 */
package com.selvarix.kazu.find

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.selvarix.kazu.R
import com.selvarix.kazu.idle
import com.selvarix.kazu.item
import com.selvarix.kazu.openTab
import com.selvarix.kazu.shiftedDays
import com.selvarix.kazu.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ClassFragmentTest {

    private val weekNames = listOf("一", "二", "三", "四", "五", "六", "日")
    /**
     * The two show titles expected on each weekday, from index 0 for Monday to 6 for Sunday.
     */
    private val shows = listOf(
        "Free！（男子游泳部）" to "约会大作战", "咒术回战" to "齐木楠雄的灾难", "野良神" to "约会大作战",
        "动物狂想曲" to "JOJO的奇妙冒险", "凡人修仙传" to "元气少女结缘神", "海贼王" to "玉子市场", "公鸡斗士" to "全职猎人"
    )

    private fun ClassFragment.date(i: Int): TextView =
        binding.run { listOf(tvDate0, tvDate1, tvDate2, tvDate3, tvDate4, tvDate5, tvDate6) }[i]

    private fun ClassFragment.week(i: Int): TextView =
        binding.run { listOf(tvWeek0, tvWeek1, tvWeek2, tvWeek3, tvWeek4, tvWeek5, tvWeek6) }[i]

    /** Checks the week shown from Monday on, the selected column and that day's list. */
    private fun assertWeek(page: ClassFragment, selected: Int) {
        val monday = Calendar.getInstance()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. (d + 5) % 7 turns that into days
        // since Monday: Wednesday 4 gives 2, Monday 2 gives 0 and Sunday 1 gives 6. Subtracting
        // that lands on this week's Monday.
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7))
        for (i in 0 until 7) {
            // Cloning leaves monday untouched, so each day i is counted from the same start.
            val day = (monday.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, i) }
            assertEquals(weekNames[i], page.week(i).text.toString())
            assertEquals(day.get(Calendar.DAY_OF_MONTH).toString(), page.date(i).text.toString())
            if (i == selected) {
                assertEquals(Color.WHITE, page.date(i).currentTextColor)
                assertNotNull(page.date(i).background)
                // Calendar months start at 0, hence the +1. The title has two spaces before 播出.
                assertEquals("${day.get(Calendar.MONTH) + 1}月${day.get(Calendar.DAY_OF_MONTH)}日  播出", page.binding.tvDateTitle.text)
            } else {
                // Only the selected column has a background, so this checks that no other cell
                // keeps one.
                assertNull(page.date(i).background)
            }
        }
        val list = page.binding.recyclerView
        // Three rows: the day's two shows and the trivia card at position 2.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(shows[selected].toList(), (0..1).map { list.item(it).text(R.id.tv_title) })
        (0..1).forEach { assertTrue(list.item(it).text(R.id.tv_time).startsWith("每周" + weekNames[selected])) }
        val facts = listOf(R.id.tv_fact_1, R.id.tv_fact_2, R.id.tv_fact_3).map { list.item(2).text(it) }
        // All three facts must start with 《 and differ from one another.
        assertEquals(3, facts.filter { it.startsWith("《") }.toSet().size)
    }

    @Test
    fun showsThisWeekWithTodaySelectedAndTapsSelectADay() {
        val page = openTab(1) as ClassFragment
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        assertEquals("${Calendar.getInstance().get(Calendar.MONTH) + 1}月", page.binding.tvMonth.text)
        assertWeek(page, today)

        // Three days on, wrapped, so this column is never today's.
        val other = (today + 3) % 7
        (page.date(other).parent as View).performClick()
        idle()
        assertWeek(page, other)
    }

    @Test
    fun theWeekStartsOnMondayWhenTodayIsSunday() {
        // Days forward to the next Sunday, and 0 if today is Sunday. Sunday is 1, so from
        // Thursday, which is 5, this gives (1 - 5 + 7) % 7 = 3.
        val toSunday = (Calendar.SUNDAY - Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 7) % 7
        // The fragment is built inside the block so it reads the shifted date. shiftedDays
        // restores the real zone afterwards.
        shiftedDays(toSunday) {
            assertEquals(Calendar.SUNDAY, Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
            // Sunday is column 6, the last, because the week starts on Monday.
            assertWeek(openTab(1) as ClassFragment, 6)
        }
    }

    @Test
    fun refreshReplacesTheTriviaFacts() {
        val list = (openTab(1) as ClassFragment).binding.recyclerView
        val ids = listOf(R.id.tv_fact_1, R.id.tv_fact_2, R.id.tv_fact_3)
        // Blanks the facts first, so only the refresh can fill them again.
        ids.forEach { list.item(2).findViewById<TextView>(it).text = "" }
        list.item(2).findViewById<View>(R.id.iv_reash).performClick()
        idle()
        val facts = ids.map { list.item(2).text(it) }
        // Three different facts, all starting with 《, show the refresh refilled every field.
        assertEquals(3, facts.filter { it.startsWith("《") }.toSet().size)
    }
}
