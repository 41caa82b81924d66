/*
 * A bare WebView screen that loads the URL from the "url" extra, which launchActivity sets.
 */
package com.cytelix.piaoquanvideoplus.h5.ugcreward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

/** Shows the creator rewards page at its URL. */
class UgcRewardActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // The !! throws when the activity is started without a "url" extra, so start it through
        // launchActivity.
        webView.loadUrl(intent.getStringExtra("url")!!)
    }

    companion object {
        fun launchActivity(context: Context, url: String) {
            context.startActivity(Intent(context, UgcRewardActivity::class.java).putExtra("url", url))
        }
    }
}
