/*
 * Tests each block of the home page against fixed content: the three-page banner and its dots, the
 * six-title grid, the ranked popular list, the horizontal recommend strip, three guess cards and
 * five authors. Each tap must open the detail screen with that item's extras. The last test sets
 * adFlag to check that every tab gets a feed ad. It also checks that opening a comic first asks
 * through a dialog, where cancel starts nothing and ok starts the detail screen.
 */
package com.selvarix.kazu.homepage

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.kazu.R
import com.selvarix.kazu.assertDetail
import com.selvarix.kazu.dial.CustomDialog
import com.selvarix.kazu.idle
import com.selvarix.kazu.item
import com.selvarix.kazu.launchApp
import com.selvarix.kazu.nextStarted
import com.selvarix.kazu.open
import com.selvarix.kazu.openTab
import com.selvarix.kazu.splash.SerialConfig
import com.selvarix.kazu.tab
import com.selvarix.kazu.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest {

    /**
     * JUnit builds a new instance for each test, so the app launches again every time.
     */
    private val home = openTab(0) as HomePageFragment
    /**
     * A getter, so each call asks the fragment for its current activity.
     */
    private val activity get() = home.requireActivity()

    /**
     * Reads the solid fill colour of a GradientDrawable background, which is how the dots and rank
     * badges are drawn.
     */
    private fun colorOf(view: View) = (view.background as GradientDrawable).color!!.defaultColor

    /**
     * item throws if a position has no view holder, so this needs every row laid out.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map { item(it).text(R.id.tv_title) }

    @Test
    fun bannerShowsThreePagesWithDotsAndOpensDetail() {
        val pager = home.binding.vpBanner
        val dots = home.binding.root.findViewById<LinearLayout>(R.id.ll_indicator)
        // #80FFFFFF is white at half alpha, the colour of the unselected dots.
        val half = Color.parseColor("#80FFFFFF")
        assertEquals(3, pager.adapter!!.itemCount)
        // The pager starts on page 0, so only dot 0 is white.
        assertEquals(listOf(Color.WHITE, half, half), (0 until dots.childCount).map { colorOf(dots.getChildAt(it)) })

        // false skips the smooth scroll, and idle lets the page-change callback recolour the dots.
        pager.setCurrentItem(1, false)
        idle()
        assertEquals(listOf(half, Color.WHITE, half), (0 until dots.childCount).map { colorOf(dots.getChildAt(it)) })

        // Child 0 of ViewPager2 is its inner RecyclerView, and position 1 is the second banner.
        val page = (pager.getChildAt(0) as RecyclerView).item(1) as ImageView
        assertEquals(R.mipmap.banner2, shadowOf(page.drawable).createdFromResId)
        page.performClick()
        val intent = activity.nextStarted()
        assertDetail(intent, "海贼王", R.mipmap.banner2)
        assertEquals("经典神作", intent!!.getStringExtra("subtitle"))
        assertEquals("9.8", intent.getStringExtra("score"))
        assertEquals(true, intent.getStringExtra("desc")!!.startsWith("传奇海贼哥尔"))
    }

    @Test
    fun masterpieceGridHasSixInThreeColumnsAndOpensDetail() {
        val grid = home.binding.rvMasterpiece
        // Six items in three columns make two rows.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("公鸡斗士", "动物狂想曲", "JOJO的奇妙冒险", "Free!", "关于我转生变成史莱姆这档事", "咒术回战"), grid.titles())
        grid.item(3).performClick()
        val intent = activity.nextStarted()
        assertDetail(intent, "Free!", R.mipmap.home4)
        // Each grid item sends its own subtitle, and for Free! it is 昨天.
        assertEquals("昨天", intent!!.getStringExtra("subtitle"))
    }

    @Test
    fun popularListColoursTheRankBadgesAndOpensDetail() {
        val list = home.binding.rvPopular
        assertEquals(6, list.adapter!!.itemCount)
        val badges = (0 until 6).map { list.item(it).findViewById<TextView>(R.id.tv_rank) }
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), badges.map { it.text.toString() })
        // The first three ranks each get their own colour, while ranks 4 to 6 share #BDBDBD.
        assertEquals(
            listOf("#FFB300", "#9E9E9E", "#D84315", "#BDBDBD", "#BDBDBD", "#BDBDBD").map { Color.parseColor(it) },
            badges.map { colorOf(it) }
        )
        // Position 4 is the item whose badge reads 5, 中国奇谭.
        list.item(4).performClick()
        val intent = activity.nextStarted()
        assertDetail(intent, "中国奇谭", R.mipmap.home11)
        assertEquals("9.4", intent!!.getStringExtra("score"))
        assertEquals("已完结", intent.getStringExtra("subtitle"))
    }

    @Test
    fun recommendStripShowsThreeSideBySideAndOpensDetail() {
        val strip = home.binding.rvRecommend
        // A horizontal layout puts the three items side by side.
        assertEquals(LinearLayoutManager.HORIZONTAL, (strip.layoutManager as LinearLayoutManager).orientation)
        assertEquals(listOf("精灵梦叶罗丽", "斗破苍穹", "梦色糕点师"), strip.titles())
        strip.item(1).performClick()
        val intent = activity.nextStarted()
        assertDetail(intent, "斗破苍穹", R.mipmap.home14)
        assertEquals("9.2", intent!!.getStringExtra("score"))
    }

    @Test
    fun guessCardsOpenDetailWithTheirOwnComic() {
        // Each card pairs with the cover at the same index in covers.
        val cards = listOf(R.id.ll_guess_1 to "海贼王", R.id.ll_guess_2 to "玉子市场", R.id.ll_guess_3 to "全职猎人")
        val covers = listOf(R.mipmap.home16, R.mipmap.home17, R.mipmap.home18)
        cards.forEachIndexed { i, (id, title) ->
            home.binding.root.findViewById<View>(id).performClick()
            assertDetail(activity.nextStarted(), title, covers[i])
        }
    }

    @Test
    fun authorsShowFiveAvatarsAndOpenTheAuthorPage() {
        val authors = home.binding.rvAuthor
        assertEquals(LinearLayoutManager.HORIZONTAL, (authors.layoutManager as LinearLayoutManager).orientation)
        // Only the first five positions are read, since item fails on any row that is not laid
        // out.
        assertEquals(listOf("荒川弘", "高桥留美子", "鸟山明", "吾峠呼世晴", "芥见下下"), (0 until 5).map { authors.item(it).text(R.id.tv_name) })
        authors.item(2).performClick()
        val intent = activity.nextStarted()!!
        assertEquals(AuthorDetailActivity::class.java.name, intent.component!!.className)
        // Author taps send name, work and avatar id instead of a comic's extras.
        assertEquals("鸟山明", intent.getStringExtra("name"))
        assertEquals("龙珠", intent.getStringExtra("work"))
        assertEquals(R.mipmap.header3, intent.getIntExtra("imgResId", 0))
    }

    @Test
    fun adGateAsksFirstAndFeedAdsFillTheContainers() {
        // adFlag is a global var, so finally resets it and later tests see the gate off.
        SerialConfig.adFlag = 1
        try {
            // A fresh launch is needed because the field's home was created before adFlag was set.
            val main = launchApp().get()
            val gated = main.tab(0) as HomePageFragment
            // Every tab, home included, must show the ad text in its feed container.
            for (i in 0..3) {
                val page = main.tab(i).requireView()
                assertEquals("广告", (page.findViewById<ViewGroup>(R.id.feed_container).getChildAt(0) as TextView).text)
            }
            // Back to home so its view exists again. replace tore it down, and onViewCreated
            // rebinds gated.binding on the same fragment instance.
            main.tab(0)

            // With the gate on, a tap shows the prompt instead of starting the detail screen.
            gated.binding.rvRecommend.item(0).performClick()
            var dialog = ShadowDialog.getLatestDialog() as CustomDialog
            assertEquals("系统提示", dialog.findViewById<TextView>(R.id.tv_title).text)
            assertEquals("观看1次广告解锁此漫画", dialog.findViewById<TextView>(R.id.tv_content).text)
            // Cancel dismisses the dialog and starts nothing.
            dialog.findViewById<View>(R.id.cancel).performClick()
            assertFalse(dialog.isShowing)
            assertNull(main.nextStarted())

            gated.binding.root.findViewById<View>(R.id.ll_guess_2).performClick()
            dialog = ShadowDialog.getLatestDialog() as CustomDialog
            // ok dismisses the dialog and starts the detail screen for the tapped card.
            dialog.findViewById<View>(R.id.ok).performClick()
            assertFalse(dialog.isShowing)
            val intent = main.nextStarted()
            assertDetail(intent, "玉子市场", R.mipmap.home17)
            // While the flag is on, the detail screen also carries a feed ad.
            val detail = open<ComicDetailActivity>(intent!!)
            assertEquals("广告", (detail.findViewById<ViewGroup>(R.id.feed_container).getChildAt(0) as TextView).text)
        } finally {
            SerialConfig.adFlag = 0
        }
    }
}
