/*
 * Checks the launcher path through MainActivity. The launch intent must open the home page
 * resumed. Tapping tabs 1, 2, 3 and then 0 must show each page visible, with only its own tab
 * selected.
 */
package com.selvarix.kazu

import com.selvarix.kazu.find.ClassFragment
import com.selvarix.kazu.homepage.HomePageFragment
import com.selvarix.kazu.mine.MineFragment
import com.selvarix.kazu.type.TypeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherOpensOnTheHomePageAndEachTabShowsItsPage() {
        val main = launchApp().get()
        val shown = main.supportFragmentManager.findFragmentById(R.id.fl_container)
        assertTrue(shown is HomePageFragment && shown.isResumed)

        val pages = listOf(ClassFragment::class.java, TypeFragment::class.java, MineFragment::class.java, HomePageFragment::class.java)
        for ((i, page) in pages.withIndex()) {
            // (i + 1) % 4 walks 1, 2, 3, 0, so pages lists the expected class for each of those
            // taps and ends back on home.
            val tab = (i + 1) % 4
            val fragment = main.tab(tab)
            assertEquals(page, fragment.javaClass)
            assertTrue(fragment.isResumed && fragment.requireView().isShown)
            // Filters the four tab views down to the selected ones. Getting exactly [tab] shows
            // that select cleared every other tab.
            assertEquals(listOf(tab), (0 until 4).filter { main.findViewById<android.view.ViewGroup>(R.id.ll_tabs).getChildAt(it).isSelected })
        }
    }
}
