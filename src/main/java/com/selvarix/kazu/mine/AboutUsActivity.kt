/*
 * Shows a toolbar screen with the app's version, opened through start(context); initView makes the
 * status bar transparent with dark icons, fills in the version text and sets the title.
 */
package com.selvarix.kazu.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.selvarix.kazu.R
import com.selvarix.kazu.base.EngineToolbarActivity
import com.selvarix.kazu.databinding.ActivityAboutUsBinding
import com.selvarix.kazu.utils.StringUtils

class AboutUsActivity : EngineToolbarActivity<ActivityAboutUsBinding>(R.layout.activity_about_us) {
    override fun initData() {
    }

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this@AboutUsActivity, android.R.color.transparent))
        darkMode(true)
        // R.string.version is used as the format pattern, with the version name from StringUtils
        // as its argument.
        binding.versionName.setText(String.format(getString(R.string.version), StringUtils.getAppVersionName()))
        setTitle(getString(R.string.about_version))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
