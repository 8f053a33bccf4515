/*
 * Opens a bare WebView that fills the screen and loads the address passed through start's extra.
 */
package com.selvarix.kazu.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the page at the address that start is given.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // With no extra, the elvis operator supplies an empty string, so loadUrl is still called.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        /**
         * The key shared by start and onCreate. Both sides must use it for the address to arrive.
         */
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }
}
