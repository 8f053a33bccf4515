/*
 * Shows a toolbar screen titled with R.string.mine_message, opened through start(context); the
 * layout supplies the content, and initView only sets a transparent status bar with dark icons and
 * the title.
 */
package com.selvarix.kazu.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.selvarix.kazu.R
import com.selvarix.kazu.base.EngineToolbarActivity
import com.selvarix.kazu.databinding.ActivityContactBinding

class ContactActivity : EngineToolbarActivity<ActivityContactBinding>(R.layout.activity_contact) {
    override fun initData() {
    }

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this@ContactActivity, android.R.color.transparent))
        darkMode(true)
        setTitle(getString(R.string.mine_message))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras, so this screen needs nothing from its caller.
            val intent = Intent(context, ContactActivity::class.java)
            context.startActivity(intent)
        }
    }
}
