package com.cytelix.piaoquanvideoplus.videocreate.view

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.cytelix.piaoquanvideoplus.App
import com.cytelix.piaoquanvideoplus.AppConstants
import com.cytelix.piaoquanvideoplus.Constants
import com.cytelix.piaoquanvideoplus.MainActivity
import com.cytelix.piaoquanvideoplus.R
import com.cytelix.piaoquanvideoplus.awaitMain
import com.cytelix.piaoquanvideoplus.h5.ugcreward.UgcRewardActivity
import com.cytelix.piaoquanvideoplus.useBackend
import com.cytelix.piaoquanvideoplus.util.SPUtils
import com.cytelix.piaoquanvideoplus.videocreate.activity.ChooseVisualMaterialActivity
import com.cytelix.piaoquanvideoplus.videocreate.activity.MyDraftListActivity
import com.cytelix.piaoquanvideoplus.videocreate.activity.VideoCreateActivity
import com.cytelix.piaoquanvideoplus.videocreate.bean.VideoPublishParams
import com.cytelix.stubs.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadOptionsWindowTest {
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun view(id: Int) = main.findViewById<View>(id)

    private fun open(): UploadOptionsWindow {
        view(R.id.upload_button).performClick()
        // The double bang fails the test with a NullPointerException if clicking did not publish a
        // window.
        return UploadOptionsWindow.uploadOptionsWindow!!
    }

    private fun tap(id: Int): Intent? {
        view(id).performClick()
        // getNextStartedActivity takes the oldest recorded start off Robolectric's queue, or gives
        // null when there is none. Each call consumes one, so it returns the start caused by this
        // click only if earlier starts were already read.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun piaoquanEntriesStartTheirScreens() {
        useBackend()
        // isShow 1 makes the rights entry visible, and the URL is what the rights screen should
        // receive.
        BackendStandIn.setRights(1, "http://localhost:18090/h5/rights")
        // Two files in filesDir/drafts; the draft count text is expected to end with 2.
        File(App.get().filesDir, "drafts").apply { mkdirs(); File(this, "a").writeText("1"); File(this, "b").writeText("2") }
        open()
        assertEquals(View.VISIBLE, view(R.id.bottom_container).visibility)
        assertEquals(View.GONE, view(R.id.community_upload_container).visibility)
        assertEquals("我的视频想法 2", (view(R.id.community_draft_count_text) as TextView).text.toString())
        val create = tap(R.id.video_create_container)!!
        assertEquals(VideoCreateActivity::class.java.name, create.component!!.className)
        // The from extra defaults to 0 here, so a missing extra fails just like a wrong one.
        assertEquals(3, create.getIntExtra("from", 0))
        assertEquals(VideoPublishParams.Entrance.ComposeVideo, (create.getSerializableExtra("params") as VideoPublishParams).entrance)
        assertEquals(ChooseVisualMaterialActivity::class.java.name, tap(R.id.video_point)!!.component!!.className)
        view(R.id.video_upload_container).performClick()
        // The video picker is started for a result, so it appears in the for-result queue rather
        // than through tap().
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        assertEquals("video/*", pick.intent.type)
        assertEquals(1001, pick.requestCode)
        val drafts = tap(R.id.community_draft_container)!!
        assertEquals(MyDraftListActivity::class.java.name, drafts.component!!.className)
        assertEquals(3, drafts.getIntExtra("from", 0))
        // Tapping drafts also stores isClickDraftBtn as true in the SPTAG preferences.
        assertTrue(SPUtils.getInstance(Constants.SPTAG).getBoolean("isClickDraftBtn", false))
        // The rights entry only becomes visible after the rightCenter answer arrives, so the test
        // waits before tapping it.
        awaitMain { view(R.id.my_create_activity).visibility == View.VISIBLE }
        val rights = tap(R.id.my_create_activity)!!
        assertEquals(UgcRewardActivity::class.java.name, rights.component!!.className)
        assertEquals("http://localhost:18090/h5/rights", rights.getStringExtra("url"))
    }

    @Test
    fun rightsNotShownLeavesEntryHiddenAndTapToasts() {
        useBackend()
        BackendStandIn.setRights(0, null)
        val window = open()
        // Reads the private mUserCenterRight by reflection. Waiting until it is non-null makes the
        // GONE check below judge the state after the answer, not the state before it arrived.
        val answer = UploadOptionsWindow::class.java.getDeclaredField("mUserCenterRight").apply { isAccessible = true }
        awaitMain { answer.get(window) != null }
        assertEquals(View.GONE, view(R.id.my_create_activity).visibility)
        // Null because the tap starts nothing; it shows a toast instead.
        assertNull(tap(R.id.my_create_activity))
        assertEquals("URL为空", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun communityShowsCardsThatStartTheirScreens() {
        useBackend(AppConstants.COMMUNITY)
        open()
        assertEquals(View.VISIBLE, view(R.id.community_upload_container).visibility)
        assertEquals(View.GONE, view(R.id.bottom_container).visibility)
        // Nothing here creates draft files, and the text then carries no count after the trailing
        // space.
        assertEquals("我的视频想法 ", (view(R.id.community_draft_count_text) as TextView).text.toString())
        assertEquals(VideoCreateActivity::class.java.name, tap(R.id.community_card_create)!!.component!!.className)
        assertEquals(ChooseVisualMaterialActivity::class.java.name, tap(R.id.community_card_point)!!.component!!.className)
        view(R.id.community_card_upload).performClick()
        // In the community flavour, the upload card starts the same pick for a result.
        assertEquals(Intent.ACTION_PICK, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun closeButtonAndBackgroundTapDismissAndNotify() {
        useBackend()
        // Both the close button and a tap on the background view are checked, each on a freshly
        // opened window.
        for (id in intArrayOf(R.id.close_window_button, R.id.root_view)) {
            val window = open()
            // The upload button stays selected while the window is open and must be cleared when
            // it is dismissed.
            assertTrue(view(R.id.upload_button).isSelected)
            window.findViewById<View>(id).performClick()
            // A null parent shows the window was removed from the view tree.
            assertNull(window.parent)
            assertFalse(view(R.id.upload_button).isSelected)
        }
    }
}
