/*
 * Shows and flips teenager mode. initView styles the status bar and title and paints the current
 * state, and the button inverts SerialConfig.TEENAGER and repaints. The flag is a plain in-memory
 * var, so its value is lost when the process restarts.
 */
package com.selvarix.kazu.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.selvarix.kazu.R
import com.selvarix.kazu.base.EngineToolbarActivity
import com.selvarix.kazu.databinding.ActivityTeenagerBinding
import com.selvarix.kazu.splash.SerialConfig

class TeenagerActivity : EngineToolbarActivity<ActivityTeenagerBinding>(R.layout.activity_teenager) {
    /**
     * Nothing to load, because the screen's only state comes from SerialConfig.
     */
    override fun initData() {
    }

    override fun initView() {
        // The status bar is transparent with dark icons, set through the statusbar library's
        // Activity extensions.
        statusBarColor(ContextCompat.getColor(this@TeenagerActivity, android.R.color.transparent))
        darkMode(true)
        setTitle(getString(R.string.teenager_mode))
        showStatus()
        // Flip first and repaint after, so both labels match the new value.
        binding.btnSwitch.setOnClickListener {
            SerialConfig.TEENAGER = !SerialConfig.TEENAGER
            showStatus()
        }
    }

    // Read as MineFragment reads it: TEENAGER true means the mode is off.
    private fun showStatus() {
        val off = SerialConfig.TEENAGER
        binding.tvStatus.text = if (off) "青少年模式未开启" else "青少年模式已开启"
        binding.btnSwitch.text = if (off) "开启青少年模式" else "关闭青少年模式"
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, TeenagerActivity::class.java)
            context.startActivity(intent)
        }
    }
}
