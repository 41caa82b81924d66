/*
 * Opens the saved-drafts screen with the caller's entry point in the "from" extra; a null context
 * starts nothing.
 */
package com.cytelix.piaoquanvideoplus.videocreate.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

/** The saved drafts. */
class MyDraftListActivity : Activity() {
    companion object {
        fun launchActivity(context: Context?, from: Int) {
            context?.startActivity(Intent(context, MyDraftListActivity::class.java).putExtra("from", from))
        }
    }
}
