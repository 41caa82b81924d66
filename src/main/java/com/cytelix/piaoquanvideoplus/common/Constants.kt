/*
 * Holds the shared codes the app attaches to its logs and requests: numeric log types, page-source
 * strings, video action and trigger names, tab button types and paging starts. Two helpers turn
 * inputs into these strings. mapToRecommend swaps a page source for its recommend variant, and
 * tabButtonType turns a tab index into a button type. The agreement addresses are read through
 * AppConstants on every access rather than fixed at compile time.
 */
package com.cytelix.piaoquanvideoplus.common

import com.cytelix.piaoquanvideoplus.AppConstants

/**
 * Log type codes are Long values compared by value, so each must stay distinct. They rise in steps
 * of ten, but there is no 80 or 90.
 */
const val LOG_TYPE_ABTEST: Long = 10
const val LOG_TYPE_FUNNEL: Long = 20
const val LOG_TYPE_INDEPENDENT: Long = 30
const val LOG_TYPE_DEBUG: Long = 40
const val LOG_TYPE_PLAYACTION: Long = 50
const val LOG_TYPE_USERACTIVELOG: Long = 60
const val LOG_TYPE_VIDEOPLAYTRACKING: Long = 70
const val LOG_TYPE_USERLOCATION: Long = 100
const val LOG_TYPE_VIDEOPRODUCTION: Long = 110
const val LOG_TYPE_ADACTION: Long = 120

/**
 * Most page sources below begin with this prefix. PAGE_SOURCE_HOT_LIST_DETAIL,
 * PAGE_SOURCE_CARD_POINT_EDIT and PAGE_SOURCE_CARD_POINT_MUXER do not, so a startsWith check
 * against it will not match those three.
 */
const val PAGE_SOURCE_PREFIX:String = "jianjiApp-"

const val PAGE_SOURCE_MAIN:String = "jianjiApp-category"
const val PAGE_SOURCE_MESSAGE_TAB:String = "jianjiApp-message"
const val PAGE_SOURCE_FOLLOW:String = "jianjiApp-follow"
const val PAGE_SOURCE_SINGLE_FOLLOW:String = "jianjiApp-followSingle"
const val PAGE_SOURCE_MINE:String = "jianjiApp-mine"
const val PAGE_SOURCE_SPLASH:String = "jianjiApp-splash"
const val PAGE_SOURCE_FAST_LOGIN:String = "jianjiApp-fastLogin"
/**
 * Go by the value, not the name. This holds userHomePage, the same suffix
 * PAGE_SOURCE_DETAIL_FROM_USERMAIN uses, while PAGE_SOURCE_USER_HOME_PAGE holds userMainPage.
 */
const val PAGE_SOURCE_USER_MAIN:String = "jianjiApp-userHomePage"
const val PAGE_SOURCE_USER_HOME_PAGE:String = "jianjiApp-userMainPage"
const val PAGE_SOURCE_SINGLE_FOLLOW_RECOMMEND:String = "jianjiApp-followSingle_recommend"
const val PAGE_SOURCE_MAIN_RECOMMEND:String = "jianjiApp-category_recommend"
const val PAGE_SOURCE_FOLLOW_RECOMMEND:String = "jianjiApp-follow_recommend"
const val PAGE_SOURCE_HOT_LIST_DETAIL:String = "speedApp_videoDetail_hotList"
const val PAGE_SOURCE_RECOMMEND_BOTTOM:String = "jianjiApp-recommendBottom"

const val PAGE_SOURCE_MESSAGE_SHARE_SPACE:String = "jianjiApp-message_shareSpace"
const val PAGE_SOURCE_MESSAGE_SHARE:String = "jianjiApp-message_share"
const val PAGE_SOURCE_MESSAGE_PUSH:String = "jianjiApp-message_push"
const val PAGE_SOURCE_MESSAGE_LIKE:String = "jianjiApp-message_like"
const val PAGE_SOURCE_MESSAGE_FANS:String = "jianjiApp-message_fans"

const val PAGE_SOURCE_DETAIL:String = "jianjiApp-videoDetail"
const val PAGE_SOURCE_DETAIL_FROM_MESSAGE:String = "jianjiApp-videoDetail_message"
const val PAGE_SOURCE_DETAIL_FROM_SEARCH:String = "jianjiApp-videoDetail_search"
const val PAGE_SOURCE_DETAIL_FROM_USERMAIN:String = "jianjiApp-videoDetail_userHomePage"
const val PAGE_SOURCE_DETAIL_FROM_USERMAIN_RECOMMEND:String = "jianjiApp-videoDetail_userHomePage_recommend"
const val PAGE_SOURCE_DETAIL_FROM_FAVORITE:String = "jianjiApp-videoDetail_favorite"
const val PAGE_SOURCE_DETAIL_FROM_UPLOAD:String = "jianjiApp-videoDetail_upload"
const val PAGE_SOURCE_DETAIL_RECOMMEND:String = "jianjiApp-videoDetail_recommend"
const val PAGE_SOURCE_DETAIL_FROM_CREATE_COURSE:String = "jianjiApp-videoDetail_create"
const val PAGE_SOURCE_DETAIL_FROM_CREATE_CASE_PARENT:String = "jianjiApp-videoDetail_reproduceCollection_father"
const val PAGE_SOURCE_DETAIL_FROM_CREATE_CASE:String = "jianjiApp-videoDetail_reproduceCollection_child"
const val PAGE_SOURCE_DETAIL_FROM_SEARCH_RECOMMEND:String = "jianjiApp-videoDetail_search_recommend"
const val PAGE_SOURCE_DETAIL_FROM_FAVORITE_RECOMMEND:String = "jianjiApp-videoDetail_favorite_recommend"
const val PAGE_SOURCE_DETAIL_FROM_UPLOAD_RECOMMEND:String = "jianjiApp-videoDetail_upload_recommend"

/**
 * Holds the same string as PAGE_SOURCE_UPLOAD_VIDEO_PUBLISH, so logs cannot tell the two apart. In
 * a when on a page source, a branch for the second of them would never be reached.
 */
const val PAGE_SOURCE_VIDEO_EDIT:String = "jianjiApp-upload_videoPublish"
const val PAGE_SOURCE_CHOOSE_COVER:String = "jianjiApp-upload_coverSelect"
const val PAGE_SOURCE_ALBUM_VIDEO:String = "jianjiApp-upload_videoSelect"
const val PAGE_SOURCE_UPLOAD_VIDEO_PUBLISH:String = "jianjiApp-upload_videoPublish"
const val PAGE_SOURCE_CREATE:String = "jianjiApp-videoCompose_edit"
const val PAGE_SOURCE_CREATE_OVERVIEW:String = "jianjiApp-videoCompose_overview"
const val PAGE_SOURCE_CARD_POINT_EDIT:String = "jianjiApp_previewSyncedUp"
const val PAGE_SOURCE_COMPOSITION:String = "jianjiApp-videoCompose_composition"
const val PAGE_SOURCE_CARD_POINT_MUXER:String = "jianjiApp_publishSyncedUp"
const val PAGE_SOURCE_CREATE_CASE_PARENT:String = "jianjiApp-reproduceCollection_father"
const val PAGE_SOURCE_CREATE_CASE:String = "jianjiApp-reproduceCollection_child"
const val PAGE_SOURCE_H5:String = "jianjiApp-h5"
const val PAGE_SOURCE_UPLOAD_TO_COMPOSE:String = "jianjiApp-upload2Compose"
const val PAGE_SOURCE_CATEGORY_DOUBLE:String = "jianjiApp-categoryDouble"
const val PAGE_SOURCE_FANS_OR_FOLLOW:String = "jianjiApp-userFansAndIdols"

const val MSG_READ:Int = 1 // 消息已读状态
const val MSG_UNREAD:Int = 0 // 消息未读状态

/**
 * These custom getters call AppConstants.get() on every access, so callers see the agreement
 * address it holds at that moment rather than a value captured once.
 */
val PROTOCOL_ADDR_USER get() = AppConstants.get().userAgreement
val PROTOCOL_ADDR get() = AppConstants.get().softAgreement
/**
 * Two paging starts sit side by side: this one for lists whose first page is 1, and
 * FIRST_PAGE_NUM_ZERO below for lists counted from 0.
 */
const val FIRST_PAGE_NUM = 1

/**
 * VIDEO_CLICKED and VIDEO_CLICK are the same string, so either name reports the same action.
 */
const val VIDEO_CLICKED = "videoClick"
const val VIDEO_CLICK = "videoClick"
const val VIDEO_UN_INTEREST = "videoHated"
const val VIDEO_TOPIC_CLICK = "videoClickTopic"
const val VIDEO_ENTER_RECOMENDATION = "videoEnterRecomendation"
const val VIDEO_ENTER_USER_HOMEPAGE = "videoEnterUserHomepage"
const val VIDEO_AUTO_PLAY = "videoAutoPlay"
const val VIDEO_PLAY_SUCCESS = "videoPlaySuccess"
const val VIDEO_SEMI_REAL_PLAY = "videoSemiRealPlay"
const val VIDEO_PLAY_WAITING = "videoPlaySlow"
const val VIDEO_PLAY_ERROR = "videoPlayError"
const val VIDEO_PLAY_EXCEPTION = "videoPlayException"
const val VIDEO_PLAY_END = "videoPlayEnd"
const val VIDEO_SHARE_H5 = "videoShareH5"
const val VIDEO_SHARE_FRIEND = "videoShareFriend"
const val VIDEO_SWIPE_RIGHT = "videoSwipeRight"
const val VIDEO_REPORT = "videoReport"

const val TRIGGER_TYPE_AUTOSTART = "autoStart"
const val TRIGGER_TYPE_AUTONEXT = "autoNext"
const val TRIGGER_TYPE_USERSLIDESINGLE = "userSlideSingle"
const val TRIGGER_TYPE_USERCLICKCOVER = "userClickCover"

const val BUTTON_TYPE_TAB_RECOMMEND = "jianjiApp-categoryTab"
const val BUTTON_TYPE_TAB_FOLLOW = "jianjiApp-followTab"
const val BUTTON_TYPE_TAB_UPLOAD = "jianjiApp-uploadTab"
const val BUTTON_TYPE_TAB_MINE = "jianjiApp-mineTab"
const val BUTTON_TYPE_FOLLOW_UPDATER = "seeFollowSingleOne"

const val WECHAT_SCOPE = "snsapi_userinfo"

const val FIRST_PAGE_NUM_ZERO = 0

/**
 * Returns the recommend-list variant of a page source; for example, jianjiApp-follow becomes
 * jianjiApp-follow_recommend. Any source not listed comes back unchanged, including the recommend
 * variants themselves, so calling it twice gives the same result as calling it once.
 */
fun mapToRecommend(pageSource: String): String {
    return when (pageSource) {
        PAGE_SOURCE_FOLLOW -> PAGE_SOURCE_FOLLOW_RECOMMEND
        PAGE_SOURCE_MAIN -> PAGE_SOURCE_MAIN_RECOMMEND
        PAGE_SOURCE_DETAIL -> PAGE_SOURCE_DETAIL_RECOMMEND
        PAGE_SOURCE_DETAIL_FROM_USERMAIN -> PAGE_SOURCE_DETAIL_FROM_USERMAIN_RECOMMEND
        PAGE_SOURCE_SINGLE_FOLLOW -> PAGE_SOURCE_SINGLE_FOLLOW_RECOMMEND
        PAGE_SOURCE_DETAIL_FROM_SEARCH -> PAGE_SOURCE_DETAIL_FROM_SEARCH_RECOMMEND
        PAGE_SOURCE_DETAIL_FROM_UPLOAD -> PAGE_SOURCE_DETAIL_FROM_UPLOAD_RECOMMEND
        PAGE_SOURCE_DETAIL_FROM_FAVORITE -> PAGE_SOURCE_DETAIL_FROM_FAVORITE_RECOMMEND
        else -> pageSource
    }
}

/**
 * Maps a nullable tab index to its button type: 0, 1, 3 and 4 are known. Index 2, null and any
 * other value fall to jianjiApp-undefineTab, and 3 maps to the mine tab while 4 maps to upload.
 */
fun tabButtonType(tabId: Int?): String {
    return when (tabId) {
        0 -> BUTTON_TYPE_TAB_RECOMMEND
        1 -> BUTTON_TYPE_TAB_FOLLOW
        3 -> BUTTON_TYPE_TAB_MINE
        4 -> BUTTON_TYPE_TAB_UPLOAD
        else -> "jianjiApp-undefineTab"
    }
}
