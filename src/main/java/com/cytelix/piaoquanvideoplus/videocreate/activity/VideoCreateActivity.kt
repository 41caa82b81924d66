/*
 * Opens the video editor with the caller's entry point under "from" and the publish params under
 * "params". The params go into the Intent as a Serializable.
 */
package com.cytelix.piaoquanvideoplus.videocreate.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cytelix.piaoquanvideoplus.videocreate.bean.VideoPublishParams

/** The video editor. */
class VideoCreateActivity : Activity() {
    companion object {
        fun launchActivity(context: Context, from: Int, params: VideoPublishParams) {
            context.startActivity(Intent(context, VideoCreateActivity::class.java).putExtra("from", from).putExtra("params", params))
        }
    }
}
