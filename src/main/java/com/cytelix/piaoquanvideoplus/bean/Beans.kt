/*
 * Plain data classes for JSON answers and for the stored user. Every constructor parameter has a
 * default, so Kotlin adds a no-argument constructor; Gson starts from it and keeps these defaults
 * for fields the JSON omits.
 */
package com.cytelix.piaoquanvideoplus.bean

class CommentBean(var commentId: String = "", var videoId: Int = 0, var content: String? = null, var uid: Long = 0)

class SecondCommentBean(
    var commentId: String = "",
    var topCommentId: String = "",
    var repliedCommentId: String = "",
    var replyType: Int = 0,
    var content: String? = null,
    var uid: Long = 0
)

class ActivityShareInfo(
    var shareTitle: String? = null,
    var shareDesc: String? = null,
    var shareImagePath: String? = null,
    var h5ShareUrl: String? = null
)

class VideoShareWechatInfo(var shareTitle: String? = null, var shareImgPath: String? = null, var shareWeappRawId: String? = null)

class UserRightCenter(var isShow: Int = 0, var h5Url: String? = null)

/**
 * The signed-in user as a sign-in stores it.
 */
class UserInfo(var uid: Long = 0, var nickName: String? = null)
