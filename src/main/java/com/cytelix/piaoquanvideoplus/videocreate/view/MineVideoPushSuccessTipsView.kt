/*
 * Shows an overlay after a video is published, offering to share it to a chat or to moments and
 * reporting the popup view and each share click. Construction inflates the layout, wires the click
 * handlers and starts a fade-in. The host then calls setData, which stores the video bean and
 * removal callback, loads the cover and reports the view. Share clicks act only once setData has
 * supplied a bean, and every dismissal goes through unBind, which detaches the view before firing
 * the callback.
 */
package com.cytelix.piaoquanvideoplus.videocreate.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.cytelix.core.utils.LogUtils
import com.cytelix.piaoquanvideoplus.AppConstants
import com.cytelix.piaoquanvideoplus.R
import com.cytelix.piaoquanvideoplus.bean.VideoBean
import com.cytelix.piaoquanvideoplus.common.BizTypeAndObjectType
import com.cytelix.piaoquanvideoplus.common.PushSucceedData
import com.cytelix.piaoquanvideoplus.common.SHARE_TYPE_MOMENT
import com.cytelix.piaoquanvideoplus.common.SHARE_TYPE_WECHAT
import com.cytelix.piaoquanvideoplus.common.bizTypeAndObjectTypeReport
import com.cytelix.piaoquanvideoplus.common.communityVideoShare
import com.cytelix.piaoquanvideoplus.common.shareVideo2Moment
import com.cytelix.piaoquanvideoplus.common.shareVideo2Wechat
import com.cytelix.piaoquanvideoplus.imageloader.libin.com.images.utils.ImageUtil
import com.cytelix.piaoquanvideoplus.videocreate.draft.ReportPubishVideoExtParams

class MineVideoPushSuccessTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var TAG = this::class.java.simpleName
    var mUnBindListener: (() -> Unit)? = null
    private var mVideoBean: VideoBean? = null

    /**
     * Inflation must come first so the child views exist before the fade-in starts on the whole
     * view.
     */
    init {
        init()
        doAnimation(this)
    }


    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_push_video_success_tips, this)
        // The cancel button's id is looked up through a different module's R class than the other
        // views.
        view.findViewById<ImageView>(com.cytelix.jianyin.R.id.cancel).setOnClickListener {
            unBind()
        }
        view.findViewById<View>(R.id.ll_wechat).setOnClickListener {
            // apply makes the bean the receiver, so this and id below refer to the bean; with no
            // bean yet, the click does nothing and the view stays.
            mVideoBean?.apply {
                // Community builds go through the community share path; other builds share
                // straight to the chat with a fixed payload and page source.
                if (AppConstants.isCommunity()) {
                    communityVideoShare(context, this, SHARE_TYPE_WECHAT)
                } else {
                    shareVideo2Wechat(this, context,
                        "payload_wechat_share", "jianjiApp-mine")
                }
                // Logging runs after unBind, so the click is reported even if the view had no
                // parent to leave.
                unBind()
                pushLog("buttonClick", "jianjiApp-mine", "jianjiApp_clickWechat_guideUsersToShare_pubishVideo", id)
            }
        }

        view.findViewById<View>(R.id.ll_wechat_friend).setOnClickListener {
            mVideoBean?.apply {
                if (AppConstants.isCommunity()) {
                    communityVideoShare(context, this, SHARE_TYPE_MOMENT)
                }  else {
                    shareVideo2Moment(this, context,
                        "payload_moment_share", "jianjiApp-mine")
                }
                unBind()
                pushLog("buttonClick", "jianjiApp-mine", "jianjiApp_clickWechatMoments_guideUsersToShare_pubishVideo", id)
            }


        }

    }

    /**
     * Null strings become empty before reporting, and the integer is wrapped as the publish-video
     * extra parameters.
     */
    private fun pushLog(businessType: String?, pageSource: String?, objectType: String?, extParams: Int) {
        bizTypeAndObjectTypeReport(
            BizTypeAndObjectType(objectType = objectType ?: "", businessType = businessType ?: ""),
            ReportPubishVideoExtParams(extParams),
            pageSource ?: ""
        )
    }

    @SuppressLint("MissingSuperCall")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch is consumed, so taps on the overlay never reach the views beneath it.
        return true
    }

    private fun unBind() {
        val vp = parent
        // When the view has no ViewGroup parent, nothing is removed and the callback is not
        // invoked.
        if (vp is ViewGroup) {
            vp.removeView(this)
            mUnBindListener?.invoke()
        }
    }

    /**
     * 加载视频首帧
     */
    fun setVideoFirstIcon(bitmap: Bitmap) {
        // post queues the load on the view's message queue; the bitmap is converted to a byte
        // array before Glide loads it.
        post {
            Glide.with(context)
                .load(ImageUtil.bitmapToByteArray(bitmap, false))
                .into(findViewById<ImageView>(R.id.video_icon))
        }
    }

    /**
     * 加载视频首帧
     */
    fun setVideoFirstIcon(path: String) {
        post {
            Glide.with(context)
                .load(path)
                .into(findViewById<ImageView>(R.id.video_icon))
        }
    }


    fun doAnimation(viewGroup: View) {
        // Alpha keyframes 0, 0.5, 1 are evenly spaced, so with 1500 ms, 0.5 falls at the
        // animation's midpoint fraction.
        val animator = ObjectAnimator.ofFloat(viewGroup, "alpha", 0f, 0.5f, 1f)
        animator.duration = 1500
        animator.start()
    }

    fun setData(data: PushSucceedData, unBindView: () -> Unit) {
        mVideoBean = data.videoBean
        mUnBindListener = unBindView
        // A null cover path leaves the icon untouched.
        val path = data.videoBean.coverImg?.coverImgPath
        if (path != null) {
            setVideoFirstIcon(path)
        }
        LogUtils.d(TAG, "data.videoBean.id " + data.videoBean.id)
        // The popup view is reported with the video's id as its extra parameter.
        pushLog("windowView", "jianjiApp-mine", "jianjiApp_viewPopup_guideUsersToShare_pubishVideo", data.videoBean.id)
    }

}
