/*
 * Covers CustomDialog's two constructors. The three-argument form inflates the given layout
 * itself. The two-argument form leaves the content to the caller but still applies the style
 * passed to it.
 */
package com.selvarix.kazu.dial

import android.app.Activity
import android.util.TypedValue
import android.widget.TextView
import com.selvarix.kazu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomDialogTest {

    @Test
    fun showsTheLayoutThatItIsGiven() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // item_author serves only as a layout with a known view, tv_work, to look up after show.
        val dialog = CustomDialog(activity, R.style.customDialog, R.layout.item_author)
        dialog.show()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<TextView>(R.id.tv_work))
    }

    @Test
    fun theTwoArgumentFormKeepsItsThemeAndTheCallersContent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = CustomDialog(activity, R.style.customDialog)
        // The caller sets the content here, so finding tv_work shows that the constructor did not
        // replace it.
        dialog.setContentView(R.layout.item_author)
        dialog.show()
        assertNotNull(dialog.findViewById<TextView>(R.id.tv_work))
        val background = TypedValue()
        // With resolveRefs false, the reference is not followed, so data holds the resource id
        // named by windowBackground rather than a colour. That id is compared with
        // android.R.color.transparent.
        dialog.context.theme.resolveAttribute(android.R.attr.windowBackground, background, false)
        assertEquals(android.R.color.transparent, background.data)
    }
}
