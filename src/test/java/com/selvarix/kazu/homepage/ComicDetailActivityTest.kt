/*
 * Tests the comic detail screen. It fills from the intent's extras merged with a per-title table
 * that can override them, and falls back to a fixed comic when no title is given. It records each
 * visit at the front of the stored history list, toggles the title in the stored collect list and
 * opens recommended comics. Lists are checked through stored, so each check reads what the
 * preferences hold.
 */
package com.selvarix.kazu.homepage

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.selvarix.kazu.R
import com.selvarix.kazu.assertDetail
import com.selvarix.kazu.nextStarted
import com.selvarix.kazu.open
import com.selvarix.kazu.store
import com.selvarix.kazu.stored
import com.selvarix.kazu.text
import com.selvarix.kazu.type.LocalStoredComic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ComicDetailActivityTest {

    private fun detail(title: String?, vararg extras: Pair<String, String>): ComicDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ComicDetailActivity::class.java)
        // A null title means no extra is set at all.
        title?.let { intent.putExtra("title", it) }
        intent.putExtra("imgResId", R.mipmap.home16)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return open(intent)
    }

    private fun ComicDetailActivity.show(id: Int) = window.decorView.text(id)

    /**
     * The resource id the bookmark drawable was created from, as Robolectric records it.
     */
    private fun ComicDetailActivity.bookmark() =
        shadowOf(findViewById<ImageView>(R.id.iv_bookmark).drawable).createdFromResId

    @Test
    fun showsTheComicFromItsExtrasAndTableAndRecordsTheVisit() {
        val page = detail("海贼王", "desc" to "路飞出海", "score" to "1.0")
        assertEquals("海贼王", page.show(R.id.tv_title))
        assertEquals("路飞出海", page.show(R.id.tv_desc))
        // The passed desc is kept, but the passed score of 1.0 gives way to 9.9 for this title.
        assertEquals("9.9", page.show(R.id.tv_score))
        assertEquals("尾田荣一郎 | 冒险/热血/友情 | 惊世连载中", page.show(R.id.tv_info))
        assertEquals(R.mipmap.home16, shadowOf(page.findViewById<ImageView>(R.id.iv_cover).drawable).createdFromResId)
        // A single visit leaves history holding exactly that title.
        assertEquals(listOf("海贼王"), stored("history"))
    }

    @Test
    fun aTitleVisitedAgainMovesToTheFrontOnce() {
        // 海贼王 is stored second. The two visits that follow must move it to the front without
        // adding copies.
        store("history", LocalStoredComic("咒术回战", 0, 1L), LocalStoredComic("海贼王", 0, 2L))
        detail("海贼王")
        detail("海贼王")
        // Two visits leave a single entry, so an existing title is removed before it is inserted
        // at the front.
        assertEquals(listOf("海贼王", "咒术回战"), stored("history"))
    }

    @Test
    fun unknownTitlesGetTheFallbackAndListedOnesTheirTable() {
        // An unlisted title keeps both passed values and gets fixed placeholder author and info
        // texts.
        val unknown = detail("无名之作", "desc" to "传入的简介", "score" to "7.7")
        assertEquals("神秘作者", unknown.show(R.id.tv_author_name))
        assertEquals("未知作者 | 热门佳作 | 连载中", unknown.show(R.id.tv_info))
        assertEquals("7.7", unknown.show(R.id.tv_score))
        assertEquals("传入的简介", unknown.show(R.id.tv_desc))

        // A listed title replaces the same passed desc and score with its table entry.
        val listed = detail("凡人修仙传", "desc" to "传入的简介", "score" to "7.7")
        assertEquals("忘语 / HE狂想曲", listed.show(R.id.tv_author_name))
        assertEquals("9.3", listed.show(R.id.tv_score))
        assertTrue(listed.show(R.id.tv_desc).startsWith("一个普通的山村穷小子"))
    }

    @Test
    fun aMissingTitleFallsBackToItsFixedComic() {
        // No title extra: the screen shows 动物狂想曲 and records that title as the visit.
        val page = detail(null)
        assertEquals("动物狂想曲", page.show(R.id.tv_title))
        assertEquals("板垣巴留", page.show(R.id.tv_author_name))
        assertTrue(page.show(R.id.tv_desc).startsWith("在全兽族与人类共存的世界里"))
        assertEquals(listOf("动物狂想曲"), stored("history"))
    }

    @Test
    fun collectTogglesTheTitleWithToastAndBookmark() {
        // The existing entry checks that collect adds at the front and later removes only this
        // title.
        store("collect", LocalStoredComic("咒术回战", 0, 1L))
        val page = detail("玉子市场")
        // like is the uncollected bookmark and liked the collected one.
        assertEquals(R.mipmap.like, page.bookmark())

        page.findViewById<View>(R.id.ll_collect).performClick()
        assertEquals("追番成功", ShadowToast.getTextOfLatestToast())
        assertEquals(R.mipmap.liked, page.bookmark())
        assertEquals(listOf("玉子市场", "咒术回战"), stored("collect"))
        // A new screen for the same title reads the stored list, so its bookmark starts as liked.
        assertEquals(R.mipmap.liked, detail("玉子市场").bookmark())

        page.findViewById<View>(R.id.ll_collect).performClick()
        assertEquals("已取消追番", ShadowToast.getTextOfLatestToast())
        assertEquals(R.mipmap.like, page.bookmark())
        assertEquals(listOf("咒术回战"), stored("collect"))
    }

    @Test
    fun aTapKeepsWhatAScreenAboveCollected() {
        val page = detail("动物狂想曲")
        // iv_rec1 opens 公鸡斗士, as the cover test below confirms.
        page.findViewById<View>(R.id.iv_rec1).performClick()
        open<ComicDetailActivity>(page.nextStarted()!!).findViewById<View>(R.id.ll_collect).performClick()
        // The screen opened from this one collects 公鸡斗士 first. This screen's later tap must keep
        // that entry and put 动物狂想曲 ahead of it, so each tap works on the list as currently stored.
        page.findViewById<View>(R.id.ll_collect).performClick()
        assertEquals(listOf("动物狂想曲", "公鸡斗士"), stored("collect"))
    }

    @Test
    fun recommendedCoversOpenTheirComicsAndBackCloses() {
        val page = detail("咒术回战")
        // For each recommended cover: its view id, the comic it opens and the drawable it shows,
        // which is also sent as imgResId.
        val covers = listOf(Triple(R.id.iv_rec1, "公鸡斗士", R.mipmap.home1), Triple(R.id.iv_rec2, "JOJO的奇妙冒险", R.mipmap.home3), Triple(R.id.iv_rec3, "中国奇谭", R.mipmap.home11))
        for ((id, title, cover) in covers) {
            val view = page.findViewById<ImageView>(id)
            assertEquals(cover, shadowOf(view.drawable).createdFromResId)
            view.performClick()
            assertDetail(page.nextStarted(), title, cover)
        }
        // Back finishes this screen instead of starting another.
        page.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }
}
