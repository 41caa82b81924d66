/*
 * The main screen reads a VideoBean from the "insertVideo" extra both when it is created and when
 * a later intent arrives. It marks the upload button selected while the upload popup is open,
 * checks the clipboard on every resume, and overlays a tip when a PushSucceedData event arrives on
 * EventBus.
 */
package com.cytelix.piaoquanvideoplus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.cytelix.piaoquanvideoplus.bean.VideoBean
import com.cytelix.piaoquanvideoplus.common.PushSucceedData
import com.cytelix.piaoquanvideoplus.common.doClipboardAction
import com.cytelix.piaoquanvideoplus.common.safeGetClipboardContent
import com.cytelix.piaoquanvideoplus.videocreate.callback.OnPopupCloseListener
import com.cytelix.piaoquanvideoplus.videocreate.view.MineVideoPushSuccessTipsView
import com.cytelix.piaoquanvideoplus.videocreate.view.UploadOptionsWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the video it was opened with, the upload button, and the publish-success prompt.
 */
class MainActivity : Activity(), OnPopupCloseListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        showVideo(intent)
        findViewById<TextView>(R.id.upload_button).setOnClickListener {
            // The button stays selected until the popup calls onClose, which clears it.
            it.isSelected = true
            UploadOptionsWindow.show(this, this)
        }
        // EventBus registration needs at least one @Subscribe method, and onPushSucceed provides
        // it; onDestroy unregisters, so the bus keeps no finished activity.
        EventBus.getDefault().register(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the activity is reused, getIntent() still returns the old intent, so the new one is
        // passed in directly.
        showVideo(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, not only on first start.
        safeGetClipboardContent(this) {
            doClipboardAction(this, this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The upload popup closed. */
    override fun onClose() {
        findViewById<TextView>(R.id.upload_button).isSelected = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushSucceed(data: PushSucceedData) {
        // The tip is added to the window's decor view, so it lies over all of the screen's
        // content; setData gets an empty callback.
        val tipsView = MineVideoPushSuccessTipsView(this)
        (window.decorView as ViewGroup).addView(tipsView)
        tipsView.setData(data) {}
    }

    private fun showVideo(intent: Intent) {
        // A missing or null extra ends here and leaves the title as it was.
        val videoBean = intent.getSerializableExtra("insertVideo") as VideoBean? ?: return
        findViewById<TextView>(R.id.video_title).text = videoBean.title
    }
}
