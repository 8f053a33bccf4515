/*
 * Exercises CollectManageActivity, reached by clicking the manage text on the collection tab, with
 * collections written through store and read back through stored. The first test checks that rows
 * keep their stored order, open the detail screen, and delete one at a time, and that the empty
 * text replaces the list at zero. The second checks that a collection change made on the detail
 * screen while manage is stopped is not undone by a later delete.
 */
package com.selvarix.kazu.type

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.kazu.R
import com.selvarix.kazu.assertDetail
import com.selvarix.kazu.homepage.ComicDetailActivity
import com.selvarix.kazu.idle
import com.selvarix.kazu.item
import com.selvarix.kazu.nextStarted
import com.selvarix.kazu.open
import com.selvarix.kazu.openTab
import com.selvarix.kazu.store
import com.selvarix.kazu.stored
import com.selvarix.kazu.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CollectManageActivityTest {

    /** Opens the manage screen the way a user does, from the collection tab. */
    private fun manage(): ActivityController<CollectManageActivity> {
        val tab = openTab(2)
        tab.requireView().findViewById<View>(R.id.tv_manage_collect).performClick()
        // Built from the intent the tab actually started, so the screen gets whatever extras the
        // tab put into it.
        return Robolectric.buildActivity(CollectManageActivity::class.java, tab.requireActivity().nextStarted()).setup()
    }

    @Test
    fun listsTheCollectionDeletesAndSavesAndOpensDetail() {
        store("collect", LocalStoredComic("海贼王", R.mipmap.home16, 1L), LocalStoredComic("咒术回战", R.mipmap.home6, 2L))
        val screen = manage().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_manage)
        assertEquals(listOf("海贼王", "咒术回战"), (0..1).map { list.item(it).text(R.id.tv_title) })

        list.item(1).performClick()
        assertDetail(screen.nextStarted(), "咒术回战", R.mipmap.home6)

        list.item(0).findViewById<View>(R.id.tv_delete).performClick()
        // Lets queued main-thread work finish before the stored list and the empty text are
        // checked.
        idle()
        assertEquals(listOf("咒术回战"), stored("collect"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_empty).visibility)

        list.item(0).findViewById<View>(R.id.tv_delete).performClick()
        assertEquals(emptyList<String>(), stored("collect"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_empty).visibility)
        assertEquals(View.GONE, list.visibility)

        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aChangeMadeOnADetailScreenIsKeptByALaterDeletion() {
        store("collect", LocalStoredComic("海贼王", R.mipmap.home16, 1L), LocalStoredComic("咒术回战", R.mipmap.home6, 2L))
        val screen = manage()
        val list = screen.get().findViewById<RecyclerView>(R.id.rv_manage)
        list.item(1).performClick()
        val detail = open<ComicDetailActivity>(screen.get().nextStarted()!!)
        // Stopping manage copies what happens when the detail screen covers it while the collect
        // button there is pressed.
        screen.pause().stop()
        detail.findViewById<View>(R.id.ll_collect).performClick()
        screen.restart().resume()
        idle()
        list.item(0).findViewById<View>(R.id.tv_delete).performClick()
        // Pressing collect on the detail screen drops 咒术回战, so deleting 海贼王 leaves nothing. Had
        // manage kept its old list, the delete would have saved 咒术回战 again.
        assertEquals(emptyList<String>(), stored("collect"))
    }

    @Test
    fun anEmptyCollectionShowsTheEmptyText() {
        assertEquals(View.VISIBLE, manage().get().findViewById<View>(R.id.tv_empty).visibility)
    }
}
