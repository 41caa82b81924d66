/*
 * Shows a draggable bottom popup of video-creation entry points (compose, music sync, album
 * upload, drafts and a reward page), and routes each tap to the matching activity after sending an
 * analytics report. The companion's show() builds a new window, attaches the close listener and
 * hands the window to XPopup. onCreate then wires the clicks, reveals one of two button layouts
 * depending on AppConstants.isCommunity(), loads the draft count and, for isPiaoquan(), fetches a
 * rights record that controls the reward button. dismiss() clears the subscriptions, and
 * doAfterDismiss() notifies the listener and releases the companion references only if they still
 * point at this window.
 */
package com.cytelix.piaoquanvideoplus.videocreate.view

import android.content.Context
import android.util.Log
import android.view.View

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.cytelix.module.common.NetworkUtil
import com.cytelix.module.http.http.BaseResponseSubscriber
import com.cytelix.module.http.http.RxManager
import com.cytelix.piaoquanvideoplus.App
import com.cytelix.piaoquanvideoplus.AppConstants
import com.cytelix.piaoquanvideoplus.Constants
import com.cytelix.piaoquanvideoplus.R
import com.cytelix.piaoquanvideoplus.album.matisse.launchAlbumForVideoUpload
import com.cytelix.piaoquanvideoplus.api.RequestService
import com.cytelix.piaoquanvideoplus.bean.UserRightCenter
import com.cytelix.piaoquanvideoplus.common.BizTypeAndObjectType
import com.cytelix.piaoquanvideoplus.common.bizTypeAndObjectTypeReport
import com.cytelix.piaoquanvideoplus.h5.ugcreward.UgcRewardActivity
import com.cytelix.piaoquanvideoplus.util.SPUtils
import com.cytelix.piaoquanvideoplus.util.ToastUtil
import com.cytelix.piaoquanvideoplus.videocreate.activity.ChooseVisualMaterialActivity
import com.cytelix.piaoquanvideoplus.videocreate.activity.MyDraftListActivity
import com.cytelix.piaoquanvideoplus.videocreate.activity.VideoCreateActivity
import com.cytelix.piaoquanvideoplus.videocreate.adapter.CreateCourseListAdapter
import com.cytelix.piaoquanvideoplus.videocreate.bean.VideoPublishParams
import com.cytelix.piaoquanvideoplus.videocreate.callback.OnPopupCloseListener
import com.cytelix.piaoquanvideoplus.videocreate.draft.core.getDraftCount
import com.cytelix.piaoquanvideoplus.videocreate.draft.core.pushDraftLog
import com.cytelix.piaoquanvideoplus.videocreate.draft.core.PushItem
import com.cytelix.piaoquanvideoplus.view.ext.clickWithTrigger
import com.cytelix.piaoquanvideoplus.view.popwindow.BaseBottomPopupView
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import kotlinx.android.synthetic.main.layout_upload_options_window.*

class UploadOptionsWindow(context: Context) : BaseBottomPopupView(context) {
    // Invoked from doAfterDismiss each time this window finishes dismissing; when null, no
    // callback runs.
    protected var mlistener: OnPopupCloseListener? = null
    // Set only by the userRightCenter response, so it stays null until that arrives; a tap on
    // my_create_activity before then takes the "URL为空" branch in onClick.
    private var mUserCenterRight: UserRightCenter? = null
    // Holds the rights request's subscription, and dismiss() calls clear() on it.
    private var mRxManager = RxManager()
    private var mCreateCourseListAdapter: CreateCourseListAdapter? = null

    companion object {
        /**
         * Holds only the most recently shown window until it is dismissed; each show() replaces it,
         * and the draft branch of onClick launches with this instance's context.
         */
        var uploadOptionsWindow: UploadOptionsWindow? = null
        /**
         * The popup view XPopup returned for the current window; it is reset together with
         * uploadOptionsWindow in doAfterDismiss.
         */
        var dialog: BasePopupView? = null
        var lastY: Int = 0
        var offsetY: Int = 0

        /**
         * Each call creates a fresh window, so a second call while one is open overwrites both
         * static references; the earlier window's doAfterDismiss then finds a different instance
         * and leaves them untouched.
         */
        fun show(context: Context, listener: OnPopupCloseListener? = null) {
            uploadOptionsWindow = UploadOptionsWindow(context)
            // This must follow the assignment above, because the companion setter forwards to
            // whatever uploadOptionsWindow holds at that moment.
            UploadOptionsWindow.setOnPopupCloseCallback(listener)
            dialog = XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .hasShadowBg(false)
                .enableDrag(true)
                .dismissOnTouchOutside(false)
                .asCustom(uploadOptionsWindow)
                .show()

        }

        /**
         * Does nothing when no window is held.
         */
        fun setOnPopupCloseCallback(listener: OnPopupCloseListener?) {
            uploadOptionsWindow?.setOnPopupCloseCallback(listener)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_upload_options_window
    }

    override fun onCreate() {
        super.onCreate()
        // A community build reports one window exposure plus one buttonView event per listed
        // button under "creationToolWindow". Other builds report a single window event under
        // "jianjiApp-uploadVideo".
        if (AppConstants.isCommunity()) {
                bizTypeAndObjectTypeReport( BizTypeAndObjectType(
                    objectType = "windowView"
                ), null, "creationToolWindow")
            arrayOf(
                "syncedUpMusicButton",
                "videoIdeaButton",
                "uploadVideoButton",
                "draftBoxButton"
            ).forEach {
                bizTypeAndObjectTypeReport( BizTypeAndObjectType(
                    objectId = it, objectType = "buttonView"
                ), null, "creationToolWindow")
            }
        } else {
                bizTypeAndObjectTypeReport("jianjiApp-uploadVideo",
                    BizTypeAndObjectType(
                        objectId = "jianjiApp_viewWindow_selectVideoProductionMode", objectType = "windowView"
                    ))
        }
        // Taps on close_window_button and on root_view both dismiss; the popup was built with
        // dismissOnTouchOutside(false), so these are the tap paths to closing it.
        close_window_button.setOnClickListener {
            dismiss()
        }
        // Only one container becomes visible, but both sets of buttons are wired below regardless,
        // and onClick maps each community/non-community pair to the same action.
        if (AppConstants.isCommunity()) {
            community_upload_container.visibility = View.VISIBLE
        } else {
            bottom_container.visibility = View.VISIBLE
        }
        my_create_activity.clickWithTrigger() {
            onClick(it)
        }
        video_create_container.clickWithTrigger() {
            onClick(it)
        }
        community_card_create.clickWithTrigger() {
            onClick(it)
        }
        video_upload_container.clickWithTrigger() {
            onClick(it)
        }
        community_card_upload.clickWithTrigger() {
            onClick(it)
        }
        video_point.clickWithTrigger() {
            onClick(it)
        }
        community_card_point.clickWithTrigger() {
            onClick(it)
        }
        root_view.setOnClickListener {
            dismiss()
        }
        // The draft button is wired inside initDraftView rather than with the other buttons above.
        initDraftView()
        if (AppConstants.isPiaoquan()){
            bizTypeAndObjectTypeReport("speedApp-uploadVideo", BizTypeAndObjectType(objectId = "notificationButton", objectType = "buttonClick"))
            // Any isShow other than 1, or a null body, hides the reward button; the error path
            // only calls super, so the button keeps its layout visibility.
            mRxManager.add(RequestService.instance.userRightCenter().subscribe(object : BaseResponseSubscriber<UserRightCenter>() {
                override fun responseOnNext(t: UserRightCenter?) {
                    Log.e("ugc", t.toString())
                    mUserCenterRight = t
                    my_create_activity.visibility = if (t != null && t.isShow == 1) View.VISIBLE else View.GONE
                }

                override fun responseOnError(message: String?) {
                    super.responseOnError(message)
                }
            }))
        }
    }

    // Dispatches by view id; each branch reports the click and then launches a screen, and an id
    // not listed here does nothing.
    fun onClick(v:View) {
        when (v.id) {
            R.id.video_create_container, R.id.community_card_create-> {
                // This offline toast does not return, so the compose screen still launches; the
                // draft branch below stops instead.
                if (!NetworkUtil.isConnected(App.get()) ) {
                    ToastUtil.showToast("没有网络连接")
                }
                if (AppConstants.isCommunity()) {
                    bizTypeAndObjectTypeReport(BizTypeAndObjectType(objectId = "videoIdeaButton", objectType = "buttonClick"), null, "creationToolWindow")
                } else {
                    bizTypeAndObjectTypeReport("jianjiApp-uploadVideo", BizTypeAndObjectType(
                        objectId = "jianjiApp_enterComposeToolButton",
                        objectType = "buttonClick"
                    ))
                }
                VideoCreateActivity.launchActivity(context, 3,VideoPublishParams(VideoPublishParams.Entrance.ComposeVideo))

            }
            R.id.video_point, R.id.community_card_point -> {
                if (AppConstants.isCommunity()) {
                    bizTypeAndObjectTypeReport(BizTypeAndObjectType(objectId = "syncedUpMusicButton", objectType = "buttonClick"), null, "creationToolWindow")
                } else {
                    bizTypeAndObjectTypeReport(
                        "jianjiApp-uploadVideo",
                        BizTypeAndObjectType(
                            objectId = "jianjiApp_clickButton_syncedUpMusic",
                            objectType = "buttonClick"
                        )
                    )

                }
                ChooseVisualMaterialActivity.launchActivity(context)
            }
            R.id.video_upload_container , R.id.community_card_upload -> {
                if (AppConstants.isCommunity()) {
                    bizTypeAndObjectTypeReport(BizTypeAndObjectType(objectId = "uploadVideoButton", objectType = "buttonClick"), null, "creationToolWindow")

                } else {
                    bizTypeAndObjectTypeReport("jianjiApp-uploadVideo", BizTypeAndObjectType(
                        objectId = "jianjiApp_enterVideoUploadButton",
                        objectType = "buttonClick"
                    ))
                }
                // scanForActivity resolves the Activity behind the popup's context, and the album
                // launcher is called on that Activity.
                CommonUtil.scanForActivity(context).launchAlbumForVideoUpload()
            }
            R.id.community_draft_container -> {
                if (!NetworkUtil.isConnected(App.get()) ) {
                    ToastUtil.showToast("没有网络连接")
                    return
                }
                // Sets isClickDraftBtn the first time the button is tapped while the stored
                // DraftCount is positive. For example, DraftCount 2 with the flag false makes it
                // true, while DraftCount 0 leaves it false; nothing here resets it.
                if (!SPUtils.getInstance(Constants.SPTAG).getBoolean("isClickDraftBtn",false) && SPUtils.getInstance(Constants.SPTAG).getInt("DraftCount",0) > 0) {
                    SPUtils.getInstance(Constants.SPTAG).put("isClickDraftBtn",true)
                }
                pushDraftLog(PushItem.CLICK_IN_MY_DRAFT_CRREATE_POPUP)
                MyDraftListActivity.launchActivity(uploadOptionsWindow?.context, 3)
                if (AppConstants.isCommunity()) {
                    bizTypeAndObjectTypeReport(BizTypeAndObjectType(objectId = "draftBoxButton", objectType = "buttonClick"), null, "creationToolWindow")
                }
            }
            R.id.my_create_activity -> {
                // The safe-call chain makes this true both when no rights record has arrived and
                // when its URL is empty, so the launch below only runs with a non-empty URL.
                if (mUserCenterRight?.h5Url.isNullOrEmpty()) {
                    ToastUtil.showToast("URL为空")
                    return
                }
                UgcRewardActivity.launchActivity(context, mUserCenterRight?.h5Url?:"")
            }
        }
    }

    // Wires the draft button and fills its label from the stored draft count.
    private fun initDraftView() {
        community_draft_container.clickWithTrigger {
            onClick(it)
        }
        // Storing the count under DraftCount is what the draft click branch later reads. A count
        // of 3 shows "我的视频想法 3", and 0 shows the label without a number.
        getDraftCount {
            SPUtils.getInstance(Constants.SPTAG).put("DraftCount",it)
            this.community_draft_count_text.text = if (it > 0) "我的视频想法 $it" else "我的视频想法 "
        }
    }

    // The subscriptions are cleared on every dismiss path that goes through this override,
    // including the close button and root taps.
    override fun dismiss() {
        super.dismiss()
        mRxManager.clear()
    }

    // The identity check keeps an older window's dismissal from clearing references that show()
    // has already pointed at a newer window.
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        mlistener?.onClose()
        if (uploadOptionsWindow === this) {
            uploadOptionsWindow = null
            dialog = null
        }
    }

    // Caps the popup at the full screen height reported by App.
    override fun getMaxHeight(): Int = App.get().screenHeight

    // Replaces any previous listener; passing null removes it.
    fun setOnPopupCloseCallback(listener: OnPopupCloseListener?) {
        mlistener = listener
    }
}
