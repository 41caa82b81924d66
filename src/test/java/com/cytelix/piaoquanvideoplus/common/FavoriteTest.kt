/*
 * Exercises the favourite, comment, comment-praise and topic-subscribe helpers against
 * BackendStandIn. Before each test the class registers on the default EventBus, so on collects
 * every posted event in order; it unregisters afterwards. Each helper is expected to update local
 * state and post its event at once, while the backend request finishes later through the io
 * thread. That split is why assertions on events come first and backend checks sit behind
 * awaitMain.
 */
package com.cytelix.piaoquanvideoplus.common

import com.cytelix.piaoquanvideoplus.App
import com.cytelix.piaoquanvideoplus.Constants
import com.cytelix.piaoquanvideoplus.awaitMain
import com.cytelix.piaoquanvideoplus.bean.VideoBean
import com.cytelix.piaoquanvideoplus.useBackend
import com.cytelix.piaoquanvideoplus.util.SPUtils
import com.cytelix.piaoquanvideoplus.view.comment.ReplayParams
import com.cytelix.stubs.backend.BackendStandIn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FavoriteTest {
    private val events = mutableListOf<Any>()
    private val app get() = App.get()

    /**
     * Subscribing to Any catches every event type posted while the class is registered.
     */
    @Subscribe
    fun on(event: Any) {
        events += event
    }

    @Before
    fun setUp() {
        useBackend()
        // Registers video 7, the video the tests favourite and comment on.
        BackendStandIn.addVideo(7, "v")
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    /**
     * Storing currentUser in the preferences is enough for the sign-in-gated helpers to proceed.
     */
    private fun signIn() = SPUtils.getInstance(Constants.SPTAG).put("currentUser", "{\"uid\":42}")

    @Test
    fun favouriteThenUnfavourite() {
        val video = VideoBean(id = 7, belongPageSource = "detail")
        // favoriteVideo sets the flag, shows the confirmation toast and posts FavoriteEvent
        // synchronously; only the backend call is asynchronous.
        favoriteVideo(app, video)
        assertTrue(video.favorited)
        assertEquals("已添加到我的喜欢", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(true to 7), events.map { (it as FavoriteEvent).favorite to it.videoId })
        awaitMain { BackendStandIn.favourites.isNotEmpty() }
        // belongPageSource is sent as pageSource. extParams serialises the video's report fields
        // with nulls kept, and pageCategoryId defaults to 0.
        assertEquals(
            mapOf("pageSource" to "detail", "videoId" to "7", "extParams" to "{\"videoId\":7,\"recommendId\":null," +
                "\"recommendLogVO\":null,\"abInfoData\":null,\"pageCategoryId\":0,\"topicId\":null}"),
            BackendStandIn.favourites["7"]
        )
        // unFavoriteVideo mirrors this: the flag goes off, a second event carries favorite false,
        // and the backend entry is removed.
        unFavoriteVideo(app, video)
        assertFalse(video.favorited)
        assertFalse((events[1] as FavoriteEvent).favorite)
        awaitMain { BackendStandIn.favourites.isEmpty() }
    }

    @Test
    fun favouriteAndTopicLogicWaitForSignIn() {
        val video = VideoBean(id = 7)
        // communityTopicSubscribeChanged is top-level state that outlives a single test, so it is
        // cleared before the check.
        communityTopicSubscribeChanged = false
        doFavoriteLogic(app, video)
        doTopSubscribeLogic(app, 9, 0)
        // While signed out, both helpers do nothing: no flag changes and no event is posted.
        assertFalse(video.favorited || communityTopicSubscribeChanged)
        assertTrue(events.isEmpty())
        signIn()
        // Once signed in, the favourite goes through, but the earlier topic call was not queued
        // and no subscription ever reaches the backend.
        doFavoriteLogic(app, video)
        assertTrue(video.favorited)
        awaitMain { BackendStandIn.favourites.containsKey("7") }
        assertTrue(BackendStandIn.subscriptions.isEmpty())
    }

    @Test
    fun commentAndReplyComeBackFromBackend() {
        // Content of a single space counts as blank and is refused with a toast before any request
        // is made.
        sendComment(ReplayParams(videoId = 7, content = " "))
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())
        sendComment(ReplayParams(videoId = 7, content = "nice", replyFrom = 2))
        awaitMain { events.isNotEmpty() }
        val first = events[0] as CommentSendEvent
        val comment = first.commentBean!!
        // A first-level comment keeps the default replyType -1, and the event echoes replyFrom 2.
        assertEquals(listOf(7, 2, -1, "nice"), listOf(first.videoId, first.replyFrom, first.replyType, comment.content))
        assertEquals(
            mapOf("commentId" to comment.commentId, "videoId" to "7", "content" to "nice", "uid" to "0"),
            BackendStandIn.comments.values.single()
        )
        // A reply uses replyType 1 under the first comment's id and leaves repliedCommentId null.
        sendComment(ReplayParams(videoId = 7, content = "re", replyType = 1, topCommentId = comment.commentId))
        // Each send also produces one report, so the wait covers both the second event and the
        // second report.
        awaitMain { events.size == 2 && BackendStandIn.reports.size == 2 }
        val reply = (events[1] as CommentSendEvent).secondCommentBean!!
        assertEquals(BackendStandIn.replies.single()["commentId"], reply.commentId)
        // The null repliedCommentId comes back on the reply as empty text.
        assertEquals(listOf(comment.commentId, "", 1, "re"), listOf(reply.topCommentId, reply.repliedCommentId, reply.replyType, reply.content))
        // Report extParams use commentType first for the comment, and second with an empty
        // replyCommentId for the reply.
        assertEquals(
            setOf("{\"commentType\":\"first\"}", "{\"commentType\":\"second\",\"replyCommentId\":\"\"}"),
            BackendStandIn.reports.map { it["extParams"] }.toSet()
        )
        // The blank comment sent nothing: a refused send would have toasted the backend's error.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun praisePostsFlippedStatusAndReportsTheLike() {
        // Praising from status 0 yields an event with praiseStatus 1, and COMMENT_TYPE_FIRST
        // appears there as commentType 1.
        doCommentPraiseLogic("c1", 0, COMMENT_TYPE_FIRST)
        val event = events.single() as CommentPraiseEvent
        assertEquals(listOf("c1", 1, 1), listOf(event.commentId, event.commentType, event.praiseStatus))
        awaitMain { BackendStandIn.reports.size == 2 }
        // The backend keys the praise as commentId:commentType, here "c1:1", with the value "0".
        assertEquals(mapOf("c1:1" to "0"), BackendStandIn.praises)
        val ext = "{\"commentId\":\"c1\"}"
        // One like produces two reports with the same extParams: one with empty object and
        // business types, and one videoAction report with videoId 0. They are compared as a set,
        // so their order does not matter.
        assertEquals(
            setOf(
                mapOf("objectType" to "", "businessType" to "", "objectId" to "", "actionType" to "videoLikeComent",
                    "pageSource" to "videoDetailPage", "extParams" to ext),
                mapOf("businessType" to "videoAction", "actionType" to "videoLikeComent", "videoId" to "0",
                    "pageSource" to "videoDetailPage", "extParams" to ext)
            ),
            BackendStandIn.reports.toSet()
        )
    }

    @Test
    fun topicSubscribeThenUnsubscribe() {
        signIn()
        // Status 0 means not subscribed, so the call subscribes: the backend stores topic 9 for
        // uid 42 and the event carries status 1.
        doTopSubscribeLogic(app, 9, 0)
        awaitMain { events.isNotEmpty() }
        assertEquals(setOf(mapOf("topicId" to "9", "uid" to "42")), BackendStandIn.subscriptions)
        // Status 1 means subscribed, so this call removes the subscription and the event carries
        // 0.
        doTopSubscribeLogic(app, 9, 1)
        awaitMain { events.size == 2 }
        assertTrue(BackendStandIn.subscriptions.isEmpty())
        assertEquals(listOf(9 to 1, 9 to 0), events.map { (it as TopicSubscribeEvent).topicId to it.subscribeStatus })
    }
}
