/*
 * Opens the topic screen with the topic id and the caller's from code, passed as the int extras
 * "topicId" and "from".
 */
package com.cytelix.piaoquanvideoplus.community.activity

import android.app.Activity
import android.content.Intent

/** A community topic. */
class TopicDetailActivity : Activity() {
    companion object {
        fun launchActivity(activity: Activity, topicId: Int, from: Int) {
            activity.startActivity(Intent(activity, TopicDetailActivity::class.java).putExtra("topicId", topicId).putExtra("from", from))
        }
    }
}
