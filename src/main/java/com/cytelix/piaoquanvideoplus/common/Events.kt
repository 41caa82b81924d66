/*
 * Event classes posted on EventBus. Subscribers are matched by the event's class, so each class
 * here acts as its own channel, as MainActivity's onPushSucceed shows for PushSucceedData. Every
 * field is a val, fixed when the event is built.
 */
package com.cytelix.piaoquanvideoplus.common

import com.cytelix.piaoquanvideoplus.bean.CommentBean
import com.cytelix.piaoquanvideoplus.bean.SecondCommentBean
import com.cytelix.piaoquanvideoplus.bean.VideoBean

class FavoriteEvent(val favorite: Boolean, val videoId: Int)

class CommentPraiseEvent(val commentId: String, val commentType: Int, val praiseStatus: Int)

class CommentSendEvent(
    val videoId: Int,
    val replyFrom: Int,
    val replyType: Int,
    val commentBean: CommentBean?,
    val secondCommentBean: SecondCommentBean? = null
)

class TopicSubscribeEvent(val topicId: Int, val subscribeStatus: Int)

class VideoShareWechatEvent(val videoId: Int, val payload: String)

class VideoShareMomentsEvent(val videoId: Int, val payload: String)

/** Posted when a video has been published. */
class PushSucceedData(val videoBean: VideoBean)
