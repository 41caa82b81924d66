/*
 * Opens the community video screen, passing the whole VideoBean as the Serializable "videoBean"
 * extra.
 */
package com.cytelix.piaoquanvideoplus.community.activity

import android.app.Activity
import android.content.Intent
import com.cytelix.piaoquanvideoplus.bean.VideoBean

/** A community video. */
class CommunityVideoDetailActivity : Activity() {
    companion object {
        fun launchActivity(activity: Activity, videoBean: VideoBean) {
            activity.startActivity(Intent(activity, CommunityVideoDetailActivity::class.java).putExtra("videoBean", videoBean))
        }
    }
}
