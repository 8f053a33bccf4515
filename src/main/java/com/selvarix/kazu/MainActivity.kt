/*
 * Hosts the four tab pages and switches between them. Each child of the tab row swaps the
 * container to the page at the same index and marks only that tab selected. The first page shows
 * as soon as the activity is created.
 */
package com.selvarix.kazu

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.selvarix.kazu.find.ClassFragment
import com.selvarix.kazu.homepage.HomePageFragment
import com.selvarix.kazu.mine.MineFragment
import com.selvarix.kazu.type.TypeFragment

/**
 * The launcher: the four tab pages above a row of tabs that switches between them, opening on the
 * home page.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Built once for each activity instance, and each tap reuses the same instance. Child i of the
     * tab row maps to pages[i], so the row needs at least four children.
     */
    private val pages = listOf(HomePageFragment(), ClassFragment(), TypeFragment(), MineFragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabs = findViewById<LinearLayout>(R.id.ll_tabs)
        for (i in pages.indices) {
            tabs.getChildAt(i).setOnClickListener { select(tabs, i) }
        }
        // Runs after the listeners are set, so the initial selection goes through the same path as
        // a tap.
        select(tabs, 0)
    }

    private fun select(tabs: LinearLayout, index: Int) {
        for (i in pages.indices) {
            tabs.getChildAt(i).isSelected = i == index
        }
        // replace drops whatever page the container held. commit is asynchronous, which is why the
        // tests idle the main looper before reading the container.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, pages[index]).commit()
    }
}
