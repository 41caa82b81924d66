/*
 * Sends user actions on videos, comments and topics to the backend: liking and unliking videos,
 * liking comments, posting first- and second-level comments, and subscribing to topics. Every
 * request is registered with one lazily built RxManager, and results reach the rest of the app as
 * EventBus events. Video and comment likes post their event before the request goes out, while
 * comment sends and topic subscriptions post only after a successful response. Two top-level flags
 * record that a like or a topic subscription was touched, and nothing here clears them.
 */
package com.cytelix.piaoquanvideoplus.common

import android.content.Context

import com.cytelix.module.http.http.BaseResponseSubscriber
import com.cytelix.module.http.http.RxManager
import com.cytelix.piaoquanvideoplus.api.CommunityService
import com.cytelix.piaoquanvideoplus.api.RequestService
import com.cytelix.piaoquanvideoplus.bean.CommentBean
import com.cytelix.piaoquanvideoplus.bean.SecondCommentBean
import com.cytelix.piaoquanvideoplus.bean.VideoBean
import com.cytelix.piaoquanvideoplus.common.abtest.favoriteToastText
import com.cytelix.piaoquanvideoplus.util.ToastUtil
import com.cytelix.piaoquanvideoplus.util.currentUser
import com.cytelix.piaoquanvideoplus.util.doAfterLogin
import com.cytelix.piaoquanvideoplus.view.comment.ReplayParams

import org.greenrobot.eventbus.EventBus

/**
 * Built once, on first use, under a lock, so concurrent first calls from different threads still
 * share one instance that holds every subscription made in this file.
 */
val mRxManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    RxManager()
}

/** Share.kt and the comment and topic helpers here reach mRxManager under this name. */
val rxManager: RxManager get() = mRxManager

/**
 * Set to true by favoriteVideo and unFavoriteVideo whenever a video's state actually flips.
 */
var hasFavoriteAction = false
/**
 * Set to true by doTopSubscribeLogic before its request is sent, so it stays true even if that
 * request fails.
 */
var communityTopicSubscribeChanged = false

/**
 * The toast runs before the guard, so with toast true it shows even for a null or already-liked
 * bean. Otherwise the bean is marked liked and FavoriteEvent is posted before the request, so
 * listeners update at once. The empty responseOnNext means a reply changes nothing further, and a
 * repeat call on a liked bean sends no second request.
 */
fun favoriteVideo(context: Context, videoBean: VideoBean?, toast: Boolean = true) {
    if (toast) {
        ToastUtil.showToast(favoriteToastText)
    }
    if (videoBean != null && !videoBean.favorited) {
        hasFavoriteAction = true
        videoBean.favorited = true
        setDoubleTapGuide(context)
        val extParams = videoBean.buildVideoBeanExtParams()
        EventBus.getDefault().post(FavoriteEvent(true, videoBean.id))
        mRxManager.add(
            RequestService.getInstance()
                .favoriteVideo(
                    videoBean.belongPageSource,
                    videoBean.id,
                    videoBean.recommendId,
                    videoBean.recommendLogVO,
                    videoBean.abInfoData,
                    extParams
                )
                .subscribe(object : BaseResponseSubscriber<String>() {
                    override fun responseOnNext(baseBean: String?) {

                    }
                })
        )
    }
}

/**
 * Works like favoriteVideo, but the toast sits inside the guard, so it appears only when a liked
 * bean is actually unliked. A null or unliked bean does nothing at all.
 */
fun unFavoriteVideo(context: Context, videoBean: VideoBean?, toast: Boolean = true) {
    if (videoBean != null && videoBean.favorited) {
        hasFavoriteAction = true
        videoBean.favorited = false
        if (toast) {
            ToastUtil.showToast("已取消喜欢")
        }
        EventBus.getDefault().post(FavoriteEvent(false, videoBean.id))
        mRxManager.add(
            RequestService.getInstance()
                .unFavoriteVideo(videoBean.id, videoBean.belongPageSource)
                .subscribe(object : BaseResponseSubscriber<String>() {
                    override fun responseOnNext(baseBean: String?) {

                    }
                })
        )
    }
}

/**
 * Toggles the like inside doAfterLogin with both toasts turned off. A null videoBean is checked
 * inside the block, so nothing is sent for it.
 */
fun doFavoriteLogic(context: Context, videoBean: VideoBean?) {
    context.doAfterLogin {
        if (videoBean != null) {
            if (videoBean.favorited) {
                unFavoriteVideo(context, videoBean, false)
            } else {
                favoriteVideo(context, videoBean, false)
            }
        }
    }
}

const val COMMENT_TYPE_FIRST = 1
const val COMMENT_TYPE_SECOND = 2

/**
 * praiseStatus is the comment's current status: 1 is sent as 1 and anything else as 0, and the
 * posted event carries the opposite value. For example, 0 sends 0 and at once posts
 * CommentPraiseEvent with 1, without waiting for the reply. Only a successful reply to
 * praiseStatus exactly 0 logs the two videoLikeComent reports.
 */
fun doCommentPraiseLogic(commentId: String, praiseStatus: Int, commentType: Int) {
    mRxManager.add(
        RequestService.getInstance().commentPraise(
            commentId,
            if (praiseStatus == 1) 1 else 0,
            commentType
        )
            .subscribe(object : BaseResponseSubscriber<String>() {
                override fun responseOnNext(baseBean: String?) {
                    if (praiseStatus == 0) {
                        bizTypeAndObjectTypeReport(
                            BizTypeAndObjectType(actionType = "videoLikeComent"),
                            mapOf("commentId" to commentId),
                            "videoDetailPage"
                        )
                        videoActionReport(
                            VideoBean(pageSource = "videoDetailPage"), "videoLikeComent",
                            extParams = mapOf("commentId" to commentId)
                        )
                    }
                }

            })
    )
    EventBus.getDefault().post(
        CommentPraiseEvent(
            commentId,
            commentType,
            if (praiseStatus == 1) 0 else 1
        )
    )
}

/**
 * Null params or blank content only shows the toast. replyType -1 sends a first-level comment on
 * videoId, while 0 or 1 sends a reply under topCommentId, with a null repliedCommentId sent as an
 * empty string. Any other replyType sends nothing and shows no toast. CommentSendEvent is posted
 * only after success, carrying either the CommentBean or null plus the SecondCommentBean.
 */
fun sendComment(params: ReplayParams?) {
    if (params != null && !params.content.isNullOrBlank()) {
        if (params.replyType == -1) {
            rxManager.add(
                RequestService.getInstance().sendComment(params.videoId, params.content)
                    .subscribe(object : BaseResponseSubscriber<CommentBean>(true) {
                        override fun responseOnNext(baseBean: CommentBean) {
                            EventBus.getDefault().post(
                                CommentSendEvent(
                                    params.videoId,
                                    params.replyFrom, params.replyType, baseBean
                                )
                            )
                            videoActionReport(
                                VideoBean(pageSource = "videoDetailPage"),
                                "videoComment",
                                extParams = mapOf("commentType" to "first")
                            )
                        }

                        override fun responseOnError(message: String?) {
                            super.responseOnError(message)
                        }

                    })
            )
        } else if (params.replyType == 0 || params.replyType == 1) {
            rxManager.add(
                RequestService.getInstance()
                    .sendSecondComment(
                        params.topCommentId, params.repliedCommentId ?: "", params.replyType,
                        params.content
                    )
                    .subscribe(object : BaseResponseSubscriber<SecondCommentBean>(true) {
                        override fun responseOnNext(baseBean: SecondCommentBean) {
                            EventBus.getDefault().post(
                                CommentSendEvent(
                                    params.videoId,
                                    params.replyFrom, params.replyType, null, baseBean
                                )
                            )
                            videoActionReport(
                                VideoBean(pageSource = "videoDetailPage"),
                                "videoComment",
                                extParams = mapOf(
                                    "commentType" to "second",
                                    "replyCommentId" to (params.repliedCommentId ?: "")
                                )
                            )
                        }

                        override fun responseOnError(message: String?) {
                            super.responseOnError(message)
                        }

                    })
            )
        }
    } else {
        ToastUtil.showToast("请输入评论内容")
    }
}

/**
 * subscribeStatus 1 sends an unsubscribe and posts TopicSubscribeEvent with 0 on success; any
 * other value subscribes and posts 1. With no current user the uid is sent as 0.
 */
fun doTopSubscribeLogic(context: Context, topicId: Int, subscribeStatus: Int) {
    context.doAfterLogin {
        communityTopicSubscribeChanged = true
        if (subscribeStatus == 1) {
            rxManager.add(
                CommunityService.getInstance()
                    .topicUnSubscribe(topicId.toString(), currentUser?.uid ?: 0)
                    .subscribe(object : BaseResponseSubscriber<String>(true) {
                        override fun responseOnNext(baseBean: String?) {
                            EventBus.getDefault().post(TopicSubscribeEvent(topicId, 0))
                        }
                    })
            )
        } else {
            rxManager.add(
                CommunityService.getInstance()
                    .topicSubscribe(topicId.toString(), currentUser?.uid ?: 0)
                    .subscribe(object : BaseResponseSubscriber<String>(true) {
                        override fun responseOnNext(baseBean: String?) {
                            EventBus.getDefault().post(TopicSubscribeEvent(topicId, 1))
                        }
                    })
            )
        }
    }
}
