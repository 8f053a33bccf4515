/*
 * Drives the MineFragment taken from tab(3) of a launched app under Robolectric, and checks what
 * its rows show and which screens they start. JUnit makes a fresh test instance for each test, and
 * so a fresh app. tap clicks a row and returns the intent it started. back pauses and resumes the
 * app, so the tab shows data that changed while it was away. A static teenager flag is set again
 * in a finally block.
 */
package com.selvarix.kazu.mine

import android.view.View
import android.webkit.WebView
import com.selvarix.kazu.R
import com.selvarix.kazu.launchApp
import com.selvarix.kazu.nextStarted
import com.selvarix.kazu.open
import com.selvarix.kazu.splash.SerialConfig
import com.selvarix.kazu.splash.WebViewActivity
import com.selvarix.kazu.store
import com.selvarix.kazu.tab
import com.selvarix.kazu.text
import com.selvarix.kazu.type.LocalStoredComic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    private val app = launchApp()
    private val mine = app.get().tab(3) as MineFragment

    /**
     * The !! fails the test at once if the click started nothing.
     */
    private fun tap(row: View) = row.performClick().let { app.get().nextStarted()!! }

    private fun back() {
        app.pause().resume()
    }

    @Test
    fun showsTheReadCountAndCacheSizeAndClearsTheCache() {
        assertEquals("您已阅读了 0 部漫画", mine.binding.tvReadNum.text)
        store("history", LocalStoredComic("海贼王", 0, 1L), LocalStoredComic("咒术回战", 0, 2L))
        // 3 MiB in a subfolder of the internal cache plus 1 MiB in the external cache make
        // 4,194,304 bytes, which the row must show as 4.0 MB.
        val cache = File(mine.requireContext().cacheDir, "pages/1.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3 * 1024 * 1024)) }
        val external = File(mine.requireContext().externalCacheDir, "2.jpg").apply { writeBytes(ByteArray(1024 * 1024)) }
        back()
        assertEquals("您已阅读了 2 部漫画", mine.binding.tvReadNum.text)
        assertEquals("4.0 MB", mine.binding.tvCacheSize.text)

        mine.binding.rlClean.performClick()
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast())
        // Clearing must remove the files, and the pages folder itself, from both caches.
        assertFalse(cache.exists() || cache.parentFile!!.exists() || external.exists())
        assertEquals("0.0 MB", mine.binding.tvCacheSize.text)
    }

    @Test
    fun contactAndAboutOpenTheirScreens() {
        val contact = open<ContactActivity>(tap(mine.binding.rlMessage))
        assertEquals("联系我们", contact.title)

        val about = open<AboutUsActivity>(tap(mine.binding.rlAbout))
        assertEquals("关于我们", about.title)
        assertEquals("版本号：1.0.0", about.binding.versionName.text)
    }

    @Test
    fun agreementAndPrivacyOpenTheirAddresses() {
        for ((row, address) in listOf(mine.binding.rlAgreement to "user", mine.binding.rlPrivacy to "privacy")) {
            val page = open<WebViewActivity>(tap(row))
            // The WebView is expected to be the first child of the content view.
            val webView = page.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as WebView }
            assertEquals("https://docs.example/app/$address.html", shadowOf(webView).lastLoadedUrl)
        }
    }

    @Test
    fun teenagerModeIsSwitchedOnItsScreenAndShownOnReturn() {
        assertEquals("未开启", mine.binding.tvStatus.text)
        try {
            val screen = open<TeenagerActivity>(tap(mine.binding.rlTeenager))
            assertEquals("青少年模式未开启", screen.binding.tvStatus.text)
            screen.binding.btnSwitch.performClick()
            assertEquals("青少年模式已开启", screen.binding.tvStatus.text)
            screen.finish()
            back()
            assertEquals("已开启", mine.binding.tvStatus.text)
        } finally {
            // Runs even when an assertion fails. The flag is static, so without this it would
            // carry the switched state into other tests.
            SerialConfig.TEENAGER = true
        }
    }
}
