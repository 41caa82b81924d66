/*
 * Sends WeChat share requests through the open SDK for videos, community videos, topics and
 * activity pages. Each public share function first checks that WeChat is installed, then usually
 * records a share event and reports the action, fetches share data from a service, loads a cover
 * through loadBitmapByUrl, builds a WXMediaMessage with a compressed thumbnail and hands a
 * SendMessageToWX request to sWxApi. Video shares to chat go out as a mini program card whose path
 * carries share tracking parameters; moments and community shares go out as video or web page
 * objects. A WaitDialog covers the network and image steps and is dismissed on each callback path.
 */
package com.cytelix.piaoquanvideoplus.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.cytelix.core.utils.LogUtils
import com.cytelix.module.common.PrefUtils
import com.cytelix.module.http.http.BaseResponseSubscriber
import com.cytelix.module.http.http.EmptyResponseSubscriber
import com.cytelix.piaoquanvideoplus.App
import com.cytelix.piaoquanvideoplus.AppConstants
import com.cytelix.piaoquanvideoplus.api.CommunityService
import com.cytelix.piaoquanvideoplus.api.RequestService
import com.cytelix.piaoquanvideoplus.bean.ActivityShareInfo
import com.cytelix.piaoquanvideoplus.bean.VideoBean
import com.cytelix.piaoquanvideoplus.bean.VideoShareWechatInfo
import com.cytelix.piaoquanvideoplus.community.bean.TopicInfo
import com.cytelix.piaoquanvideoplus.h5.ugcreward.window.UgcShareGuideFinishWindow
import com.cytelix.piaoquanvideoplus.imageloader.libin.com.images.utils.ImageUtil
import com.cytelix.piaoquanvideoplus.player.setShareSuccessEvent
import com.cytelix.piaoquanvideoplus.util.MidUtils
import com.cytelix.piaoquanvideoplus.util.ToastUtil
import com.cytelix.piaoquanvideoplus.util.Utils
import com.cytelix.piaoquanvideoplus.util.currentUser
import com.cytelix.piaoquanvideoplus.view.WaitDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.vdurmont.emoji.EmojiParser

import java.io.ByteArrayOutputStream
import java.net.URLEncoder

/**
 * Returns a fixed default title for null or "", so _shareTitle(null) and _shareTitle("") give the
 * same text; any other title comes back unchanged, emojis included. TextUtils.isEmpty has already
 * ruled out null, so title!! cannot throw here.
 */
fun _shareTitle(title: String?): String {
    return if (TextUtils.isEmpty(title)) {
        "分享一个视频给你"
    } else {
        title!!
    }
}
/**
 * These values are compared against shareType parameters. The community functions test for
 * SHARE_TYPE_MOMENT while share() tests for SHARE_TYPE_WECHAT, so any other value goes to chat in
 * the former and to moments in the latter.
 */
const val SHARE_TYPE_WECHAT = 1
const val SHARE_TYPE_MOMENT = 2
const val SHARE_TAG = "SHARE_TAG"
/**
 * Strips emojis with EmojiParser and returns "" rather than null for missing input, so the result
 * can go straight into message fields.
 */
fun checkTitle(title: String?): String {
    return if (!title.isNullOrEmpty()) {
        EmojiParser.removeAllEmojis(title)
    } else ""
}

/**
 * Prefix of the mini program path. The URL-encoded inner path is appended as the jumpPage value;
 * rhythm videos swap in a different prefix in shareVideo2Wechat.
 */
const val MINI_PROGRAM_PATH = "pages/category?jumpPage="

/**
 * Shares a video to a WeChat chat as a mini program card. payload only travels into the share
 * event, while pageSource goes to getWechatShareInfo and is embedded in the path as
 * rootPageSource.
 */
fun shareVideo2Wechat(
        videoBean: VideoBean,
        context: Context,
        payload: String = "",
        pageSource: String = "jianjiApp-category"
) {
    // When WeChat is missing, the function shows a toast and returns before sending any event,
    // report or request.
    if (!sWxApi.isWXAppInstalled) {
        ToastUtil.showToast("您还未安装微信客户端！")
        return
    }

    // One id fills rootLaunchShareId, parentShareId and shareId in the path and is also passed to
    // videoShareReport, so the report and later opens of the card carry the same id.
    val shareId = Utils.generateShareId()

    // 发起二次分享，发送事件
    setShareSuccessEvent(VideoShareWechatEvent(videoBean.id, payload))

    val extInfo: String = buildVideoBeanExtParams(videoBean)

    // Captured once, so the action report, videoShareReport and the path's rootPageTimestamp all
    // carry the same value.
    val shareTime = System.currentTimeMillis()
    rxManager.add(
        RequestService.instance.reportVideoShareWechatAction(
            videoBean.id,
            videoBean.belongPageSource,
            extParams = extInfo,
            rootPageTimestamp = shareTime
        ).subscribe(object : BaseResponseSubscriber<String>() {
            override fun responseOnNext(t: String?) {
                // The guide window appears only after the server acknowledges the report, and only
                // when AppConstants.isPiaoquan() is true.
                if (AppConstants.isPiaoquan()) {
                    UgcShareGuideFinishWindow.showIfNecessary(context)
                }
            }
        })
    )
    videoShareReport(
        shareId,
        videoBean.belongPageSource,
        0,
        videoBean.id,
        1,
        videoBean.pageCategoryId,
        shareTime
    )

    // The dialog is shown only after both reports have been fired. It is dismissed after sendReq,
    // on image failure, or on a share-info error.
    val waitDialog = WaitDialog(context)
    waitDialog.show()
    rxManager.add(
            RequestService.instance.getWechatShareInfo(
                videoBean.id,
                pageSource
            )
            .subscribe(object : BaseResponseSubscriber<VideoShareWechatInfo>() {
                override fun responseOnNext(t: VideoShareWechatInfo?) {
                    // The cover comes from the server's shareImgPath, not from the video bean.
                    loadBitmapByUrl(context, t?.shareImgPath, {
                        val miniProgramObj = WXMiniProgramObject()
                        miniProgramObj.webpageUrl = "http://www.qq.com" // 兼容低版本的网页链接
                        var devMode = PrefUtils.getBoolean(context, "wechatShareDevMode", false)
                        var useTrialVersion =
                            PrefUtils.getBoolean(context, "WECHAT_SHARE_TRIAL_VERSION", false)
                        // The trial-version flag is checked second, so it overrides the dev flag.
                        miniProgramObj.miniprogramType =
                            if (devMode) WXMiniProgramObject.MINIPROGRAM_TYPE_TEST else WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                        if (useTrialVersion) {
                            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
                        }
                        LogUtils.d(SHARE_TAG, "分享小程序 id=" + t?.shareWeappRawId)
                        miniProgramObj.userName = t?.shareWeappRawId ?: "YOUR_MINI_PROGRAM_RAW_ID" // 小程序原始id
                        var fullPath = ""
                        var jumpPage = MINI_PROGRAM_PATH

                        // 此处修改分享路径
                        if (videoBean.produceProjectDataV2?.rhythmMusicFlag == 1) {
                            // 节奏视频
                            fullPath = "package-point/show/show"
                            jumpPage = "pages/post/post?jumpPage="
                        } else {
                            // 默认
                            fullPath = "user-videos"
                            jumpPage = MINI_PROGRAM_PATH
                        }
                        // Example: id 5, the default pageSource and shareId "s1" give
                        // "user-videos?id=5&tp=share&rootPageSource=jianjiApp-category&shareDepth=1&rootLaunchShareId=s1&parentShareId=s1&shareId=s1&...".
                        fullPath = "$fullPath?id=${videoBean.id}&tp=share&rootPageSource=$pageSource" +
                                "&shareDepth=1&rootLaunchShareId=$shareId&parentShareId=$shareId&shareId=$shareId&shareAppType=${AppConstants.appType()}" +
                                "&mid=${MidUtils.getUniqueID(App.get())}&rootPageTimestamp=$shareTime"

                        // Both parameters are optional. A pageCategoryId of 0 or below leaves out
                        // rootPageCategoryId, and having no signed-in user leaves out su.
                        if (videoBean.pageCategoryId > 0) {
                            fullPath = "$fullPath&rootPageCategoryId=" + videoBean.pageCategoryId
                        }
                        val currentSUser = currentUser
                        if (currentSUser != null) {
                            fullPath = "$fullPath&su=${currentSUser.uid}"
                        }

                        Log.e("_report", "miniProgramObj path=$fullPath")
                        Log.e(
                            "_report",
                            "miniProgramObj path=${MINI_PROGRAM_PATH}${URLEncoder.encode(
                                fullPath,
                                "UTF-8"
                            )}"
                        )
                        // The whole inner path is encoded as one query value, so "?", "=" and "&"
                        // become %3F, %3D and %26, giving for example
                        // "pages/category?jumpPage=user-videos%3Fid%3D5%26tp%3Dshare...".
                        // Unencoded, the inner parameters would merge into the outer query.
                        miniProgramObj.path = "${jumpPage}${URLEncoder.encode(fullPath, "UTF-8")}"
                        LogUtils.d(
                                SHARE_TAG,
                                "getWechatShareInfo->${miniProgramObj.path}"
                        )
                        val msg = WXMediaMessage(miniProgramObj)
                        // The title keeps any emojis, while the next line sets the description to
                        // the same text with emojis removed.
                        msg.title = _shareTitle(t?.shareTitle)
                        msg.description = checkTitle(msg.title)

                        var tempSize =
                            ImageUtil.bitmapToByteArray(it, false).size.toDouble() / 1024
                        var timeTemp = System.currentTimeMillis()
                        var quality = 100
                        var baos = ByteArrayOutputStream()
                        it.compress(Bitmap.CompressFormat.JPEG, quality, baos) //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
                        // tempSize starts as the size of the uncompressed bitmap, so the loop runs
                        // only if that exceeds 120 KB. Each pass re-encodes at one lower JPEG
                        // quality until the output is at most 120 KB or the quality reaches 0. If it
                        // never runs, baos keeps the quality-100 encoding from above. A cover still
                        // above 120 KB at quality 0 is scaled down by compressImage instead.
                        while (tempSize > 120 && quality > 0) { //循环判断如果压缩后图片是否大于120kb,大于继续压缩
                            quality--//每次都减少1
                            baos = ByteArrayOutputStream()
                            //按quality压缩，把压缩后的数据存放到baos中
                            it.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                            tempSize = baos.size().toDouble() / 1024
                        }
                        timeTemp = System.currentTimeMillis() - timeTemp
                        println("耗时：$tempSize,$timeTemp")
                        // If the quality loop ended still above 120 KB, the bitmap is rescaled
                        // through compressImage; otherwise the last JPEG encoding in baos becomes
                        // the thumbnail.
                        msg.thumbData = if (tempSize > 120) compressImage(it, 120.0) else baos.toByteArray()

                        waitDialog.dismiss()
                        val req = SendMessageToWX.Req()
                        req.transaction = ""
                        req.message = msg
                        // WXSceneSession targets a chat, while WXSceneTimeline in the other
                        // functions targets moments.
                        req.scene = SendMessageToWX.Req.WXSceneSession
                        sWxApi.sendReq(req)
                    }, {
                        waitDialog.dismiss()
                    })
                }

                override fun responseOnError(message: String?) {
                    super.responseOnError(message)
                    ToastUtil.showToast(message ?: "获取分享信息失败")
                    waitDialog.dismiss()
                }
            })
        )
}

/**
 * Shares a video to WeChat moments as a video object whose URL comes from getMomentShareInfo,
 * using the bean's coverImg as the cover. Unlike the chat share, it reports the action without a
 * timestamp, generates no share id and skips videoShareReport, and it shows the dialog before the
 * report.
 */
fun shareVideo2Moment(videoBean: VideoBean, context: Context, payload: String = "", pageSource: String = "jianjiApp-category") {
    if (!sWxApi.isWXAppInstalled) {
        ToastUtil.showToast("您还未安装微信客户端！")
        return
    }

    val waitDialog = WaitDialog(context)
    waitDialog.show()

    val extInfo: String = buildVideoBeanExtParams(videoBean)
    rxManager.add(
        RequestService.instance.reportVideoShareH5Action(
            videoBean.id,
            videoBean.belongPageSource,
            extParams = extInfo
        ).subscribe(
            EmptyResponseSubscriber()
        )
    )

    // 发起二次分享，发送事件
    setShareSuccessEvent(VideoShareMomentsEvent(videoBean.id, payload))
    rxManager.add(
            RequestService.instance.getMomentShareInfo(
                videoBean.id,
                pageSource
            )
            .subscribe(object : BaseResponseSubscriber<String>() {
                override fun responseOnNext(t: String?) {
                    // The dialog closes as soon as the link arrives, before the cover has loaded;
                    // the failure callback dismisses it a second time.
                    waitDialog.dismiss()

                    val video = WXVideoObject()
                    video.videoUrl = t
                    val url = videoBean.coverImg?.coverImgPath
                    loadBitmapByUrl(context,url, {
                        val msg = WXMediaMessage(video)
                        // 无标题的节奏视频使用音乐视频标题
                        var title = _shareTitle(videoBean.title)
                        // Example: a rhythm video with a null title gets the nickname title when a
                        // user is signed in, or the fixed English title when none is. A titled
                        // video keeps its own title, and an untitled non-rhythm video gets the
                        // _shareTitle default.
                        if (videoBean.title.isNullOrEmpty()
                                && videoBean.produceProjectDataV2?.rhythmMusicFlag == 1) {
                            if (currentUser!=null){
                                title = "${currentUser?.nickName} made a music video for you"
                            }else{
                                title = "Music Video for U"
                            }
                        }
                        LogUtils.d("shareVideo2Moment","videoBean.title=${videoBean.title} shareTitle=${title}")
                        msg.title = checkTitle(title)
                        msg.description = ""
                        // Timeline thumbnails are scaled toward 20 KB, a much tighter target than
                        // the 120 KB loop used for the chat mini program card.
                        msg.thumbData = compressImage(it, 20.0)
                        val req = SendMessageToWX.Req()
                        req.transaction = ""
                        req.message = msg
                        req.scene = SendMessageToWX.Req.WXSceneTimeline
                        sWxApi.sendReq(req)
                    },{
                        waitDialog.dismiss()
                    })
                }

                override fun responseOnError(message: String?) {
                    super.responseOnError(message)
                    ToastUtil.showToast(message ?: "获取分享信息失败")
                    waitDialog.dismiss()
                }
            })
        )
}

/**
 * Shares a community video to chat or moments depending on shareType. It reports the matching
 * action and event with an empty payload, then shares a video object whose URL comes from
 * getVideoH5Link; the topic id passed there may be null. As with moments, the dialog closes when
 * the link arrives, before the cover loads.
 */
fun communityVideoShare(context: Context, videoBean: VideoBean, @ShareType shareType: Int) {
    if (!sWxApi.isWXAppInstalled) {
        ToastUtil.showToast("您还未安装微信客户端！")
        return
    }
    val waitDialog = WaitDialog(context)
    waitDialog.show()

    val extInfo: String = buildVideoBeanExtParams(videoBean)
    if (shareType == SHARE_TYPE_MOMENT) {
        // 记录朋友圈分享事件
        setShareSuccessEvent(VideoShareMomentsEvent(videoBean.id, ""))
        rxManager.add(
            RequestService.instance.reportVideoShareH5Action(
                videoBean.id,
                videoBean.belongPageSource,
                extParams = extInfo
            ).subscribe(
                EmptyResponseSubscriber()
            )
        )
    } else {
        // 记录微信分享事件
        setShareSuccessEvent(VideoShareWechatEvent(videoBean.id, ""))
        rxManager.add(
            RequestService.instance.reportVideoShareWechatAction(
                videoBean.id,
                videoBean.belongPageSource,
                extParams = extInfo
            ).subscribe(EmptyResponseSubscriber())
        )
    }
    rxManager.add(
            CommunityService.instance.getVideoH5Link(videoBean.id, videoBean.topicInfo?.id)
                    .subscribe(object : BaseResponseSubscriber<String>() {
                        override fun responseOnNext(t: String?) {
                            waitDialog.dismiss()

                            val video = WXVideoObject()
                            video.videoUrl = t
                            val url = videoBean.coverImg?.coverImgPath
                    loadBitmapByUrl(context,url, {
                        val msg = WXMediaMessage(video)
                        msg.title = checkTitle(_shareTitle(videoBean.title))
                        msg.description = "来自：乐活圈"
                        msg.thumbData = compressImage(it, 20.0)
                        val req = SendMessageToWX.Req()
                        req.transaction = ""
                        req.message = msg
                        // Only SHARE_TYPE_MOMENT goes to the timeline; every other value, not just
                        // SHARE_TYPE_WECHAT, goes to a chat.
                        req.scene = if (shareType == SHARE_TYPE_MOMENT) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                        sWxApi.sendReq(req)
                    }, {
                        waitDialog.dismiss()
                    })
                }

                override fun responseOnError(message: String?) {
                    super.responseOnError(message)
                    ToastUtil.showToast(message ?: "获取分享信息失败")
                    waitDialog.dismiss()
                }
            })
        )
}

/**
 * Shares a topic as a web page link from getTopicH5Link, with the topic's image11Path as the
 * thumbnail. No share events or action reports are sent.
 */
fun communityTopicShare(context: Context, topicInfo: TopicInfo, @ShareType shareType: Int) {
    if (!sWxApi.isWXAppInstalled) {
        ToastUtil.showToast("您还未安装微信客户端！")
        return
    }
    val waitDialog = WaitDialog(context)
    waitDialog.show()
    rxManager.add(
            CommunityService.instance.getTopicH5Link(topicInfo.id)
                    .subscribe(object : BaseResponseSubscriber<String>() {
                        override fun responseOnNext(t: String?) {
                            waitDialog.dismiss()

                            val webpageObject = WXWebpageObject().apply {
                                webpageUrl = t
                            }

                            loadBitmapByUrl(context, topicInfo.image11Path, {
                                val msg = WXMediaMessage(webpageObject)
                                // The title is prefixed with "#", so a null name gives just "#".
                                // The introduction goes into the description without emoji
                                // filtering.
                                msg.title = "#${checkTitle(topicInfo.name)}"
                                msg.description = topicInfo.introduction
                                msg.thumbData = compressImage(it, 20.0)
                                val req = SendMessageToWX.Req()
                                req.transaction = ""
                                req.message = msg
                                req.scene = if (shareType == SHARE_TYPE_MOMENT) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                                sWxApi.sendReq(req)
                            }, {
                                waitDialog.dismiss()
                            })
                        }

                        override fun responseOnError(message: String?) {
                            super.responseOnError(message)
                            ToastUtil.showToast(message ?: "获取分享信息失败")
                            waitDialog.dismiss()
                        }
                    })
            )
}

/**
 * Wraps Glide's bitmap load in two callbacks: resourceReady receives the decoded bitmap, and a
 * failure shows a toast before calling loadImageFail. Every share path sends its request only from
 * resourceReady, so a cover that fails to load means nothing is shared.
 */
fun loadBitmapByUrl(context: Context, coverUrl: String?, resourceReady: (Bitmap) -> Unit, loadImageFail: () -> Unit) {
    Glide.with(context).load(coverUrl).asBitmap().into(object : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
            resourceReady(resource)
        }

        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
            ToastUtil.showToast("加载分享图失败！请重试")
            loadImageFail()
        }
    })
}

/**
 * Rescales the image through ImageUtil.getZoomImage toward maxKb, then encodes the result as JPEG
 * at quality 100. When getZoomImage returns null, the input bitmap is recycled and an empty array
 * is returned, so callers must not reuse that bitmap afterwards.
 */
fun compressImage(image: Bitmap, maxKb: Double = 100.0): ByteArray {
    val bitmap = ImageUtil.getZoomImage(image, maxKb)
    if (bitmap != null) {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos) //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        return baos.toByteArray()
    } else {
        if (!image.isRecycled) {
            image.recycle()
        }

        return byteArrayOf()
    }
}

/**
 * Shares an activity page as a web page link using only the fields already in activityShareInfo,
 * with no network call, dialog, event or report. On image failure the only feedback is
 * loadBitmapByUrl's toast.
 */
fun share(context: Context, @ShareType shareType: Int, activityShareInfo: ActivityShareInfo) {
    if (!sWxApi.isWXAppInstalled) {
        ToastUtil.showToast("您还未安装微信客户端！")
        return
    }

    loadBitmapByUrl(context, activityShareInfo.shareImagePath, {
        val webpageObject = WXWebpageObject().apply {
            webpageUrl = activityShareInfo.h5ShareUrl
        }

        val msg = WXMediaMessage(webpageObject)
        msg.title = checkTitle(activityShareInfo.shareTitle)
        msg.description = checkTitle(activityShareInfo.shareDesc)
        msg.thumbData = compressImage(it, 20.0)
        val req = SendMessageToWX.Req()
        req.transaction = ""
        req.message = msg
        // This function tests for SHARE_TYPE_WECHAT, so any value other than 1 goes to moments,
        // the opposite default from the community functions.
        req.scene = if (shareType == SHARE_TYPE_WECHAT) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        sWxApi.sendReq(req)
    }, {
    })
}
