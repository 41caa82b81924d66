package com.cytelix.piaoquanvideoplus.view.comment

/**
 * What the comment input sends: replyType -1 is a first-level comment, 0 or 1 a reply under topCommentId.
 */
class ReplayParams(
    var videoId: Int = 0,
    var content: String? = null,
    var replyType: Int = -1,
    var replyFrom: Int = 0,
    var topCommentId: String = "",
    var repliedCommentId: String? = null
)
