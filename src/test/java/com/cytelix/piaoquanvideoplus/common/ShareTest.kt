/*
 * Covers the WeChat share helpers. Chat shares send a mini-program message and moment shares send
 * a video link. Community and topic shares choose chat or timeline by share type, and activity
 * shares send a web page. WeChatStandIn.install records each outgoing request. req waits for the
 * n-th one, because covers are fetched from BackendStandIn through the io thread before anything
 * is sent. The tests also check thumbnail size limits, surrogate pairs dropped from titles, a
 * failed cover load, and the case where WeChat is not installed.
 */
package com.cytelix.piaoquanvideoplus.common

import android.app.Activity
import com.cytelix.piaoquanvideoplus.App
import com.cytelix.piaoquanvideoplus.awaitMain
import com.cytelix.piaoquanvideoplus.bean.ActivityShareInfo
import com.cytelix.piaoquanvideoplus.bean.CoverImg
import com.cytelix.piaoquanvideoplus.bean.ProduceProjectDataV2
import com.cytelix.piaoquanvideoplus.bean.VideoBean
import com.cytelix.piaoquanvideoplus.community.bean.TopicInfo
import com.cytelix.piaoquanvideoplus.useBackend
import com.cytelix.piaoquanvideoplus.util.MidUtils
import com.cytelix.stubs.backend.BackendStandIn
import com.cytelix.stubs.wechat.WeChatStandIn
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.Random
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    private val base = BackendStandIn.BASE
    private lateinit var activity: Activity
    /**
     * Set by onShared, and only while the test is registered on EventBus.
     */
    private var shared: VideoShareWechatEvent? = null

    @Before
    fun setUp() {
        useBackend()
        WeChatStandIn.install()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Subscribe
    fun onShared(event: VideoShareWechatEvent) {
        shared = event
    }

    /**
     * Builds a VideoBean whose cover URL points at the backend and registers the same video there,
     * so the cover can be fetched.
     */
    private fun video(id: Int, title: String? = "Title $id") =
        VideoBean(id, title, coverImg = CoverImg("${base}cover/$id.png")).also { BackendStandIn.addVideo(id, title) }

    /** The n-th request WeChat got, once it is there. */
    private fun req(n: Int = 1): Req {
        // n counts from 1.
        awaitMain { WeChatStandIn.requests().size >= n }
        return WeChatStandIn.requests()[n - 1]
    }

    @Test
    fun chatShareSendsMiniProgramPathWithShareIdsAndPostsEventWhenDone() {
        shareVideo2Wechat(video(5), activity, "pay", "src")
        // Waits for both the request and the share report, because the report's shareId appears in
        // the path.
        awaitMain { WeChatStandIn.requests().isNotEmpty() && BackendStandIn.reports.isNotEmpty() }
        val r = req()
        val report = BackendStandIn.reports.single()
        val id = report["shareId"]
        // On a first share the root, parent and own share ids all equal the report's shareId, at
        // shareDepth 1.
        val path = "user-videos?id=5&tp=share&rootPageSource=src&shareDepth=1&rootLaunchShareId=$id&parentShareId=$id" +
            "&shareId=$id&shareAppType=0&mid=${MidUtils.getUniqueID(App.get())}&rootPageTimestamp=${report["rootPageTimestamp"]}"
        val mini = r.message.mediaObject as WXMiniProgramObject
        assertEquals(Req.WXSceneSession, r.scene)
        assertEquals("gh_standin@app", mini.userName)
        // The whole inner path is URL-encoded as the jumpPage query of the mini-program page.
        assertEquals("pages/category.html?jumpPage=" + URLEncoder.encode(path, "UTF-8"), mini.path)
        assertEquals("Title 5", r.message.title)
        // The thumbnail must be non-empty and under 120 KiB, that is, fewer than 122880 bytes.
        assertTrue(r.message.thumbData.size in 1 until 120 * 1024)

        // Registering only around finishShare captures just the event that completes this share.
        EventBus.getDefault().register(this)
        WeChatStandIn.finishShare()
        EventBus.getDefault().unregister(this)
        // The event carries the video id and the payload passed as the third argument.
        assertEquals(5 to "pay", shared!!.videoId to shared!!.payload)

        // A ProduceProjectDataV2 on the video switches the path to another mini-program page and
        // the package-point show page.
        shareVideo2Wechat(video(6).apply { produceProjectDataV2 = ProduceProjectDataV2(1) }, activity)
        val rhythm = (req(2).message.mediaObject as WXMiniProgramObject).path
        // The path is passed as the assertion message, so a failure shows it.
        assertTrue(rhythm, rhythm.startsWith("pages/post/post.html?jumpPage=package-point%2Fshow%2Fshow%3Fid%3D6%26tp%3Dshare%26"))
    }

    @Test
    fun chatShareOfCoverTooDetailedForLowestQualityStillSendsSmallThumb() {
        // A fixed seed makes the noise identical on every run.
        val random = Random(1)
        val img = BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB)
        // Each pixel takes one of eight pure colours at random, so the image compresses poorly
        // even at the lowest quality.
        for (x in 0 until 1000) for (y in 0 until 1000) img.setRGB(x, y, random.nextInt(2) * 0xff0000 or random.nextInt(2) * 0xff00 or random.nextInt(2) * 0xff)
        val png = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        // The backend serves these PNG bytes as video 11's cover.
        BackendStandIn.addVideo(11, "Noise", png)
        shareVideo2Wechat(VideoBean(11, "Noise"), activity)
        // Even so, the thumbnail that is sent stays non-empty and under 120 KiB.
        assertTrue(req().message.thumbData.size in 1 until 120 * 1024)
    }

    @Test
    fun momentShareSendsVideoLinkWithTitleOrMusicVideoTitle() {
        // The title ends in a surrogate pair, which the message title must drop, leaving "Sea".
        shareVideo2Moment(video(7, "Sea\uD83C\uDF0A"), activity)
        val r = req()
        assertEquals(Req.WXSceneTimeline, r.scene)
        assertEquals("Sea", r.message.title)
        // Moment shares send a WXVideoObject that points at the backend's share page for the
        // video.
        assertEquals("${base}share/video/7", (r.message.mediaObject as WXVideoObject).videoUrl)
        // With a null title, a ProduceProjectDataV2 video falls back to a fixed title.
        shareVideo2Moment(video(8, null).apply { produceProjectDataV2 = ProduceProjectDataV2(1) }, activity)
        assertEquals("Music Video for U", req(2).message.title)
    }

    @Test
    fun communityVideoShareGoesToChatOrTimelineByShareType() {
        // A TopicInfo on the video adds its topicId to the share URL.
        val v = video(3).apply { topicInfo = TopicInfo(4) }
        communityVideoShare(activity, v, SHARE_TYPE_WECHAT)
        // Waiting for each request in turn keeps the two shares in order.
        req(1)
        communityVideoShare(activity, v, SHARE_TYPE_MOMENT)
        req(2)
        // Each community share also posts one share action; the two actions are wechat and h5,
        // compared as a set.
        awaitMain { BackendStandIn.shareActions.size == 2 }
        assertEquals(listOf(Req.WXSceneSession, Req.WXSceneTimeline), WeChatStandIn.requests().map { it.scene })
        assertEquals(setOf("wechat", "h5"), BackendStandIn.shareActions.map { it["action"] }.toSet())
        for (r in WeChatStandIn.requests()) {
            assertEquals("${base}share/video/3?topicId=4", (r.message.mediaObject as WXVideoObject).videoUrl)
            // Both messages carry the video title and the same fixed description text.
            assertEquals("Title 3" to "来自：乐活圈", r.message.title to r.message.description)
        }
    }

    @Test
    fun topicShareSendsTopicPage() {
        video(2)
        // The topic title gains a leading # and loses its trailing surrogate pair; the image is
        // video 2's cover.
        communityTopicShare(activity, TopicInfo(12, "Cats\uD83D\uDE3A", "All about cats", "${base}cover/2.png"), SHARE_TYPE_MOMENT)
        val r = req()
        assertEquals(Req.WXSceneTimeline, r.scene)
        assertEquals("#Cats" to "All about cats", r.message.title to r.message.description)
        assertEquals("${base}share/topic/12", (r.message.mediaObject as WXWebpageObject).webpageUrl)
        // Topic thumbnails are held to at most 20 KiB, inclusive.
        assertTrue(r.message.thumbData.size in 1..20 * 1024)
    }

    @Test
    fun activityShareSendsPageToChat() {
        video(2)
        // The arguments are title, description, image URL and page URL; the image is video 2's
        // cover.
        share(activity, SHARE_TYPE_WECHAT, ActivityShareInfo("Win\uD83C\uDF81", "Join now", "${base}cover/2.png", "${base}act"))
        val r = req()
        assertEquals(Req.WXSceneSession, r.scene)
        assertEquals("Win" to "Join now", r.message.title to r.message.description)
        assertEquals("${base}act", (r.message.mediaObject as WXWebpageObject).webpageUrl)
    }

    @Test
    fun coverThatFailsToLoadSendsNothingAndClosesWaitDialog() {
        // The false argument registers video 4 with a cover that fails to load.
        BackendStandIn.addVideo(4, "Title 4", false)
        shareVideo2Wechat(VideoBean(4, "Title 4"), activity)
        // The wait dialog is already showing when shareVideo2Wechat returns, before the cover
        // fetch ends.
        val wait = ShadowDialog.getLatestDialog()
        assertTrue(wait.isShowing)
        // Waits for the load-failure toast; by then nothing has been sent and the dialog has been
        // dismissed.
        awaitMain { ShadowToast.getTextOfLatestToast() == "加载分享图失败！请重试" }
        assertTrue(WeChatStandIn.requests().isEmpty())
        assertFalse(wait.isShowing)
    }

    @Test
    fun withoutWechatOnlyToastShows() {
        // Removing WeChat's package makes the installed check fail.
        shadowOf(activity.packageManager).removePackage("com.tencent.mm")
        shareVideo2Wechat(video(1), activity)
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast())
        // No dialog was ever created, so the installed check runs before any loading starts.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(WeChatStandIn.requests().isEmpty())
    }
}
