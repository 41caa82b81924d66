/*
 * Reads the system clipboard for share codes wrapped in fixed marker pairs, strips the markers and
 * parses the JSON payload between them with Gson. doClipboardAction picks the marker set by app
 * flavor (isPiaoquan or isCommunity), opens the matching video or topic screen, then empties the
 * clipboard. Payload content is LZString Base64 data when isEncoded is 1. The getClipboard*
 * functions pull a VideoBean, a cutBoardInfo string or a reportData object out of the same payload
 * for a callback. getAppLaunchReportParams merges reportData into a launch report, and
 * safeGetClipboardContent controls when a read runs.
 */
package com.cytelix.piaoquanvideoplus.common

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.cytelix.piaoquanvideoplus.App
import com.cytelix.piaoquanvideoplus.AppConstants
import com.cytelix.piaoquanvideoplus.MainActivity
import com.cytelix.piaoquanvideoplus.activity.SplashActivity
import com.cytelix.piaoquanvideoplus.bean.VideoBean
import com.cytelix.piaoquanvideoplus.community.activity.CommunityVideoDetailActivity
import com.cytelix.piaoquanvideoplus.community.activity.TopicDetailActivity
import com.cytelix.piaoquanvideoplus.util.Base64ZipUtils
import com.cytelix.piaoquanvideoplus.util.LZString

/**
 * Legacy markers, checked only in isPiaoquan builds; the text between them goes through
 * Base64ZipUtils.decompressData before it is parsed as a VideoBean.
 */
const val CLIP_FLAG_PREFIX = "【&PQ&]"
const val CLIP_FLAG_SUFFIX = "[&PQ&】"

/**
 * New-format markers; the payload is a ClipBoardData JSON. getClipBoardFlag returns this pair for
 * every non-community build.
 */
const val CLIP_FLAG_PREFIX_NEW = "【&PQSPD&]"
const val CLIP_FLAG_SUFFIX_NEW = "[&PQSPD&】"

/**
 * Community markers; the payload's integer "type" picks the action: 1 opens a video, 2 opens a
 * topic.
 */
const val CLIP_FLAG_COMMUNITY_PREFIX = "【&LHQ&]"
const val CLIP_FLAG_COMMUNITY_SUFFIX = "[&LHQ&】"

/**
 * 方法功能：识别剪切板口令，打开对应的视频或话题
 */
fun doClipboardAction(context: Context, currentActivity: Activity): Boolean {
    try {
        // Returns true only when a Piaoquan code matched, even if nothing was opened. Community
        // codes, no match and any caught exception all reach the final false.
        val clipBroadManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var copied: String? = null
        // A null text becomes the string "null" through toString(), so a missing clip fails the
        // prefix checks below rather than throwing.
        try {
            // 获取剪切板内容
            copied = clipBroadManager.primaryClip?.getItemAt(0)?.text.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("clipboard", "$copied")
        if (AppConstants.isPiaoquan()) {
            // replace removes every occurrence of a marker, not just the leading and trailing one.
            if (!TextUtils.isEmpty(copied) && copied!!.startsWith(CLIP_FLAG_PREFIX) && copied.endsWith(
                    CLIP_FLAG_SUFFIX
                )) {
                // 部分口令数据需解密
                val content = Base64ZipUtils.decompressData(copied.replace(CLIP_FLAG_PREFIX, "").replace(CLIP_FLAG_SUFFIX,
                    ""))
                //转换成bean
                Log.e("clipboard", "$content")
                // Content that decompresses to empty still returns true, with no navigation and no
                // clipboard clear.
                if (!TextUtils.isEmpty(content)) {
                    val videoBean = Gson().fromJson(content, VideoBean::class.java)
                    insertVideo(currentActivity, videoBean)
                }
                return true
            } else if (!TextUtils.isEmpty(copied) && copied!!.startsWith(CLIP_FLAG_PREFIX_NEW) && copied.endsWith(
                    CLIP_FLAG_SUFFIX_NEW
                )) {
                Log.e("clipboard", "$copied")
                val content = copied.replace(CLIP_FLAG_PREFIX_NEW, "").replace(CLIP_FLAG_SUFFIX_NEW, "")
                //转换成bean
                val clipData = Gson().fromJson(content, ClipBoardData::class.java)
                val dataContent = clipData.data.content
                // Only a string content goes on. An object content, or a type other than 1, ends
                // handling with true and opens nothing.
                var videoContent: String? = if (dataContent is String) dataContent else null
                if (clipData.type != 1 || videoContent == null) {
                    return true
                }
                // Any isEncoded value other than 1 treats content as plain JSON text.
                if (clipData.data.isEncoded == 1) {
                    videoContent = LZString.decompressFromBase64(videoContent)
                }
                Log.e("clipboard", " decodeContent = $videoContent")
                if (!TextUtils.isEmpty(videoContent)) {
                    val videoBean = Gson().fromJson(videoContent, VideoBean::class.java)
                    insertVideo(currentActivity, videoBean)
                }
                return true
            }
        } else if (AppConstants.isCommunity()) {
            if (!TextUtils.isEmpty(copied) && copied!!.startsWith(CLIP_FLAG_COMMUNITY_PREFIX) &&
                    copied.endsWith(CLIP_FLAG_COMMUNITY_SUFFIX)) {
                val content = copied.replace(CLIP_FLAG_COMMUNITY_PREFIX, "").replace(CLIP_FLAG_COMMUNITY_SUFFIX, "")
                // The payload is parsed once as a tree to read "type" first. A missing "type"
                // throws, and the outer catch turns that into false.
                val asJsonObject = JsonParser().parse(content).asJsonObject
                val type = asJsonObject.get("type").asInt
                when (type) {
                    1 -> {
                        val clipData = Gson().fromJson(content, ClipBoardData::class.java)
                        val dataContent = clipData.data.content
                        // Here the null check comes after decoding, and the type is already known
                        // to be 1.
                        var videoContent: String? = if (dataContent is String) dataContent else null
                        if (clipData.data.isEncoded == 1) {
                            videoContent = LZString.decompressFromBase64(videoContent)
                        }
                        if (videoContent != null && !TextUtils.isEmpty(videoContent)) {
                            val videoBean = Gson().fromJson(videoContent, VideoBean::class.java)
                            CommunityVideoDetailActivity.launchActivity(currentActivity, videoBean)
                            clearClipBoardContent(currentActivity)
                        }
                    }
                    2 -> {
                        // Reads data.topicId as an int; the screen gets the literal 1 as its third
                        // argument.
                        val topicId: Int = asJsonObject["data"].asJsonObject["topicId"].asInt
                        TopicDetailActivity.launchActivity(currentActivity, topicId, 1)
                        clearClipBoardContent(currentActivity)
                    }
                    else -> {
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached by every community-branch outcome, successful or not.
    return false
}

fun getClipboardReportData(context: Context, callback: (clipBoardData: JsonObject) -> Unit) {
    val clipBroadManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The !! calls throw on an empty clipboard. The catch swallows that, so the callback is simply
    // not invoked.
    try {
        val copied = clipBroadManager.primaryClip!!.getItemAt(0)!!.text.toString()
        val flag = getClipBoardFlag()
        if (!TextUtils.isEmpty(copied) && copied.startsWith(flag.first) && copied.endsWith(flag.second)) {
            val content = copied.replace(flag.first, "").replace(flag.second, "")
            val asJsonObject = JsonParser().parse(content).asJsonObject
            // Only the "reportData" object is used; the rest of the payload is ignored.
            val reportDataJsonObj = asJsonObject.get("reportData").asJsonObject
            val clipDataContent = Gson().fromJson(reportDataJsonObj, ClipDataContent::class.java)
            var reportData = clipDataContent.content
            if (reportData != null) {
                // Any nonzero isEncoded decompresses, but only exactly 1 parses the result as JSON
                // text. Content with isEncoded 0 must already be a JSON object.
                if (clipDataContent.isEncoded != 0) {
                    reportData = LZString.decompressFromBase64(reportData.toString())
                }
                val clipBoardData = if (clipDataContent.isEncoded == 1) {
                    Gson().toJsonTree(Gson().fromJson(reportData.toString(), Any::class.java)).asJsonObject
                } else {
                    Gson().toJsonTree(reportData).asJsonObject
                }
                // Called at most once, synchronously, on the calling thread.
                callback(clipBoardData)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getClipboardVideoBean(context: Context, callback: (videoBean: VideoBean) -> Unit) {
    val clipBroadManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    try {
        // 获取剪切板内容
        val copied = clipBroadManager.primaryClip!!.getItemAt(0)!!.text.toString()
        // Matches only the new-format markers, whatever the build flavor. It applies the same type
        // and encoding rules as doClipboardAction but neither navigates nor clears the clipboard.
        if (!TextUtils.isEmpty(copied) && copied.startsWith(CLIP_FLAG_PREFIX_NEW) && copied.endsWith(
                CLIP_FLAG_SUFFIX_NEW
            )) {
            val content = copied.replace(CLIP_FLAG_PREFIX_NEW, "").replace(CLIP_FLAG_SUFFIX_NEW, "")
            //转换成bean
            val clipData = Gson().fromJson(content, ClipBoardData::class.java)
            val dataContent = clipData.data.content
            var videoContent: String? = if (dataContent is String) dataContent else null
            if (clipData.type != 1 || videoContent == null) {
                return
            }
            if (clipData.data.isEncoded == 1) {
                videoContent = LZString.decompressFromBase64(videoContent)
            }
            Log.e("clipboard", " decodeContent = $videoContent")
            if (!TextUtils.isEmpty(videoContent)) {
                val videoBean = Gson().fromJson(videoContent, VideoBean::class.java)
                callback(videoBean)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getClipboardCutBoardInfo(context: Context, callback: (cutBoardInfo: String) -> Unit) {
    val clipBroadManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    try {
        // 获取剪切板内容
        val copied = clipBroadManager.primaryClip!!.getItemAt(0)!!.text.toString()
        if (!TextUtils.isEmpty(copied) && copied.startsWith(CLIP_FLAG_PREFIX_NEW) && copied.endsWith(
                CLIP_FLAG_SUFFIX_NEW
            )) {
            val content = copied.replace(CLIP_FLAG_PREFIX_NEW, "").replace(CLIP_FLAG_SUFFIX_NEW, "")
            //转换成bean
            val clipData = Gson().fromJson(content, ClipBoardData::class.java)
            // A null cutBoardInfo is passed as "", so the callback fires whenever the markers
            // match and the JSON parses.
            callback(clipData.data.cutBoardInfo ?: "")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


private fun insertVideo(currentActivity: Activity, videoBean: VideoBean) {
    // 启动页不处理跳转
    if (currentActivity.javaClass.simpleName != SplashActivity::class.java.simpleName) {
        val intent = Intent(currentActivity, MainActivity::class.java)
        intent.putExtra("fromRouter", true)
        intent.putExtra("insertVideo", videoBean)
        // NEW_TASK is set because the caller may hand in any Activity, and the start goes through
        // it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        currentActivity.startActivity(intent)
        clearClipBoardContent(currentActivity)
    }
}

/**
 * 方法功能：清空剪切板内容
 */
fun clearClipBoardContent(activity: Activity) {
    // An empty plain-text clip makes later reads return "", which fails every TextUtils.isEmpty
    // check above.
    val data = ClipData.newPlainText("", "")
    val clipBroadManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipBroadManager.setPrimaryClip(data)
}

/**
 * 安全获取剪切板内容
 */
fun safeGetClipboardContent(activity: Activity, action: () -> Unit) {
    // Android 10 and later allow clipboard reads only by the focused app. Posting to the decor
    // view runs the action later on the UI thread, while older versions run it immediately.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        //10.0及以上
        activity.window.decorView.post {
            action()
        }
    } else {
        //9.0及以下
        action()
    }
}

fun getClipBoardFlag(): Pair<String, String> {
    // Community builds use the LHQ markers and all other builds the PQSPD ones. The legacy PQ
    // markers are never returned.
    val flag: String = if (AppConstants.isCommunity()) {
        CLIP_FLAG_COMMUNITY_PREFIX
    } else {
        CLIP_FLAG_PREFIX_NEW
    }
    val flag2: String = if (AppConstants.isCommunity()) {
        CLIP_FLAG_COMMUNITY_SUFFIX
    } else {
        CLIP_FLAG_SUFFIX_NEW
    }
    return Pair(flag, flag2)
}

fun getAppLaunchReportParams(context: Context, isColdLaunch: Boolean = true, extraParams: Map<String, String> = mapOf()): String {
    // The read happens once up front; a failure leaves clipBoardStr null and the report still gets
    // its launch type and channel.
    var clipBoardStr: String? = null
    val clipBroadManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    try {
        //获取剪切板内容
        clipBoardStr = clipBroadManager.primaryClip!!.getItemAt(0)!!.text.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val jsonData = JsonObject()
    // If extraParams carries either launch-type key, no launch type is written here and
    // extraParams supplies it at the end.
    val hasExtraLaunchType = extraParams.containsKey("coldLaunchType") || extraParams.containsKey("hotLaunchType")
    try {
        // 额外参数已带启动类型时不再写入
        if (!hasExtraLaunchType) {
            if (isColdLaunch) {
                // userActiveOpen  普通冷启动唤起信息
                jsonData.addProperty("coldLaunchType", "userActiveOpen")
                // Stored as 1 or 0 rather than a boolean.
                jsonData.addProperty("isFirstLaunch", if (App.get().isFirstLaunch) 1 else 0)
            } else {
                // 热启动 userActiveOpen 普通点击激活（热启动）
                jsonData.addProperty("hotLaunchType", "userActiveOpen")
            }
        }
        jsonData.addProperty("downloadChannel", App.get().channel)
        val flag = getClipBoardFlag()
        if (!TextUtils.isEmpty(clipBoardStr) && clipBoardStr!!.startsWith(flag.first) && clipBoardStr.endsWith(flag.second)) {
            // The whole clipboard string, markers included, goes into launchParams.
            jsonData.addProperty("launchParams", clipBoardStr)
            if (!hasExtraLaunchType) {
                //coldLaunchType appRecall  回流的唤起信息(冷启)
                // hotLaunchType appRecall  回流的唤起信息(热启动)
                jsonData.addProperty(when {
                    isColdLaunch -> "coldLaunchType"
                    else -> "hotLaunchType"
                }, "appRecall")
            }
            val copied = clipBoardStr.replace(flag.first, "").replace(
                    flag.second, "")
            val asJsonObject = JsonParser().parse(copied).asJsonObject
            val reportDataJsonObj = asJsonObject.get("reportData").asJsonObject
            val clipDataContent = Gson().fromJson(reportDataJsonObj, ClipDataContent::class.java)
            var reportData = clipDataContent.content
            if (reportData != null) {
                // The decode rules match getClipboardReportData: any nonzero isEncoded
                // decompresses, and only 1 parses the result as JSON.
                if (clipDataContent.isEncoded != 0) {
                    reportData = LZString.decompressFromBase64(reportData.toString())
                }
                val jsonObject = if (clipDataContent.isEncoded == 1) {
                    Gson().toJsonTree(Gson().fromJson(reportData.toString(), Any::class.java)).asJsonObject
                } else {
                    Gson().toJsonTree(reportData).asJsonObject
                }
                for ((key,value) in jsonObject.entrySet()) {
                    // Each value is stringified and all double quotes are stripped. For
                    // {"a":"x","b":5,"c":{"d":"e"}} this gives a=x, b=5 and c={d:e}, all as
                    // strings.
                    val replace = value.toString().replace("\"", "")
                    jsonData.addProperty(key,replace)
                }
            }
        }
    } catch (e: Exception) {
        // Fields added before the failure stay in the report, and extraParams are still applied
        // below.
        Log.e("appLaunchReportParams","err $e")
        e.printStackTrace()
    }
    // Applied last, so extraParams override any same-named key from the launch type or reportData.
    for (key in extraParams.keys) {
        jsonData.addProperty(key, extraParams[key])
    }
    Log.e("appLaunchReportParams", "$jsonData")
    return jsonData.toString()
}
