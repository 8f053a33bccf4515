/*
 * Opens AuthorDetailActivity with name, work and avatar extras and checks its texts. A known work
 * brings in fixed details such as the English name, sales and birthplace. An unknown work shows
 * its title inside 《》 and keeps the layout's placeholder texts.
 */
package com.selvarix.kazu.homepage

import android.content.Intent
import android.view.View
import com.selvarix.kazu.R
import com.selvarix.kazu.open
import com.selvarix.kazu.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthorDetailActivityTest {

    private fun author(name: String, work: String): View {
        // These are the three extras that the home page's author list sends.
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthorDetailActivity::class.java)
            .putExtra("name", name).putExtra("work", work).putExtra("imgResId", R.mipmap.header3)
        // Returns the decor view so text() can find any view on the screen by id.
        return open<AuthorDetailActivity>(intent).window.decorView
    }

    @Test
    fun showsTheAuthorAndTheFixedTextsOfAKnownWork() {
        val page = author("鸟山明", "龙珠")
        assertEquals("鸟山明", page.text(R.id.tv_name))
        assertEquals("代表作《龙珠》", page.text(R.id.tv_tag1))
        assertEquals("《龙珠》", page.text(R.id.tv_work_title))
        assertEquals("Akira Toriyama", page.text(R.id.tv_en_name))
        assertEquals("2.6亿", page.text(R.id.tv_stat_sales))
        assertEquals("爱知县名古屋市", page.text(R.id.tv_intro_right_bot))
    }

    @Test
    fun anotherWorkKeepsTheLayoutsTexts() {
        // With an unlisted work, the title still comes from the extra, but the English name and
        // intro keep the layout's defaults.
        val page = author("新人", "无名")
        assertEquals("《无名》", page.text(R.id.tv_work_title))
        assertEquals("-", page.text(R.id.tv_en_name))
        assertEquals("暂无简介", page.text(R.id.tv_intro))
    }
}
