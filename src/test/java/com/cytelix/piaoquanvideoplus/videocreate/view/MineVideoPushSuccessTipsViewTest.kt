package com.cytelix.piaoquanvideoplus.videocreate.view

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable
import com.cytelix.piaoquanvideoplus.AppConstants
import com.cytelix.piaoquanvideoplus.MainActivity
import com.cytelix.piaoquanvideoplus.R
import com.cytelix.piaoquanvideoplus.awaitMain
import com.cytelix.piaoquanvideoplus.bean.CoverImg
import com.cytelix.piaoquanvideoplus.bean.VideoBean
import com.cytelix.piaoquanvideoplus.common.PushSucceedData
import com.cytelix.piaoquanvideoplus.useBackend
import com.cytelix.stubs.backend.BackendStandIn
import com.cytelix.stubs.wechat.WeChatStandIn
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MineVideoPushSuccessTipsViewTest {
    /**
     * Assigned only inside prompt(). Every test calls it, so tearDown has a controller to destroy;
     * a test that skipped prompt() would make tearDown throw UninitializedPropertyAccessException.
     */
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun tearDown() {
        main.destroy()
    }

    /** Publishes video 9 on a started main screen and returns the prompt shown over it. */
    private fun prompt(flavour: AppConstants = AppConstants.PIAOQUAN, hasCover: Boolean = true): MineVideoPushSuccessTipsView {
        useBackend(flavour)
        WeChatStandIn.install()
        BackendStandIn.addVideo(9, "Mine", hasCover)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        EventBus.getDefault().post(PushSucceedData(VideoBean(9, "Mine", coverImg = CoverImg("${BackendStandIn.BASE}cover/9.png"))))
        val decor = main.get().window.decorView as ViewGroup
        // single() fails the test when no prompt was added or more than one was. Only the decor
        // view's direct children are searched.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<MineVideoPushSuccessTipsView>().single()
    }

    /**
     * contains compares whole maps, so the report must match exactly: blank objectId and
     * actionType, pageSource jianjiApp-mine, and extParams naming video 9 as JSON.
     */
    private fun report(objectType: String, businessType: String) = mapOf("objectType" to objectType, "businessType" to businessType,
        "objectId" to "", "actionType" to "", "pageSource" to "jianjiApp-mine", "extParams" to "{\"videoId\":9}")

    /** The one share WeChat got, once it and the tap report are there. */
    private fun sentAndTapReported(objectType: String): Req {
        // Waits until both the share and the tap report are there; single() then also fails if
        // more than one share reached WeChat.
        awaitMain { WeChatStandIn.requests().isNotEmpty() && BackendStandIn.reports.contains(report(objectType, "buttonClick")) }
        return WeChatStandIn.requests().single()
    }

    @Test
    fun publishedVideoShowsPromptWithCoverAndReportsView() {
        val icon = prompt().findViewById<ImageView>(R.id.video_icon)
        // Passes once the cover has loaded into the icon and the window-view report for the prompt
        // has reached the backend.
        awaitMain { icon.drawable != null && BackendStandIn.reports.contains(report("jianjiApp_viewPopup_guideUsersToShare_pubishVideo", "windowView")) }
    }

    /** Without a cover the icon's only source is the frame (cropped to the icon's size, as the layout asks). */
    @Test
    fun firstFrameBitmapShowsInIcon() {
        val tips = prompt(hasCover = false)
        // A 40 by 60 frame is handed in after the prompt is shown; its cover path answers 404.
        tips.setVideoFirstIcon(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888))
        val icon = tips.findViewById<ImageView>(R.id.video_icon)
        // The icon only ends up with a GlideBitmapDrawable once the frame has gone through Glide
        // into it.
        awaitMain { icon.drawable is GlideBitmapDrawable }
    }

    @Test
    fun wechatButtonSharesToChatAndCloses() {
        val tips = prompt()
        tips.findViewById<View>(R.id.ll_wechat).performClick()
        // Checked straight after the click, before any waiting, so the prompt is removed
        // synchronously, ahead of the share and the report.
        assertNull(tips.parent)
        val r = sentAndTapReported("jianjiApp_clickWechat_guideUsersToShare_pubishVideo")
        assertEquals(Req.WXSceneSession, r.scene)
        val path = (r.message.mediaObject as WXMiniProgramObject).path
        // The jumpPage value is percent-encoded (%3F, %3D and %26 are ?, = and &), so it reads
        // user-videos?id=9&tp=share&rootPageSource=jianjiApp-mine&. Only this prefix is fixed, and
        // the path is the failure message.
        assertTrue(path, path.startsWith("pages/category.html?jumpPage=user-videos%3Fid%3D9%26tp%3Dshare%26rootPageSource%3DjianjiApp-mine%26"))
    }

    @Test
    fun momentsButtonInCommunityFlavourSharesToTimelineAndCloses() {
        // The moments button is checked in the community flavour.
        val tips = prompt(AppConstants.COMMUNITY)
        tips.findViewById<View>(R.id.ll_wechat_friend).performClick()
        assertNull(tips.parent)
        val r = sentAndTapReported("jianjiApp_clickWechatMoments_guideUsersToShare_pubishVideo")
        // Comparing pairs checks the timeline scene and the description in one assertion.
        assertEquals(Req.WXSceneTimeline to "来自：乐活圈", r.scene to r.message.description)
        assertEquals("${BackendStandIn.BASE}share/video/9", (r.message.mediaObject as WXVideoObject).videoUrl)
    }

    @Test
    fun cancelClosesPromptAndCallsListenerOnce() {
        val tips = prompt()
        var calls = 0
        // The listener is set after the prompt is shown, so it counts only calls made by the
        // clicks below.
        tips.mUnBindListener = { calls++ }
        val cancel = tips.findViewById<View>(R.id.cancel)
        cancel.performClick()
        // The second click lands on a prompt that is already detached and must not call the
        // listener again.
        cancel.performClick()
        assertNull(tips.parent)
        assertEquals(1, calls)
    }
}
