/*
 * Starts the material picker screen with a plain intent that carries no extras.
 */
package com.cytelix.piaoquanvideoplus.videocreate.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Picks the pictures and clips of a synced-up music video. */
class ChooseVisualMaterialActivity : Activity() {
    companion object {
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, ChooseVisualMaterialActivity::class.java))
        }
    }
}
