/*
 * Every report helper builds a flat map of fields and hands it to sendReport. sendReport posts the
 * map to RequestService.report with an EmptyResponseSubscriber, so callers never see a result, and
 * a failure only reaches the log. The overloads differ only in which fields they fill: business
 * and object types, page sources, video ids or share details.
 */
package com.cytelix.piaoquanvideoplus.common

import com.google.gson.Gson
import com.cytelix.module.http.http.EmptyResponseSubscriber
import com.cytelix.piaoquanvideoplus.api.RequestService
import com.cytelix.piaoquanvideoplus.bean.VideoBean

class BizTypeAndObjectType(
    val objectType: String = "",
    val businessType: String = "",
    val objectId: String = "",
    val actionType: String = ""
)

/**
 * The one path of every report: the backend gets all the fields given, empty ones too.
 */
private fun sendReport(params: Map<String, Any?>) {
    val fields = params.filterValues { it != null }.mapValues { (_, v) -> if (v is String) v else Gson().toJson(v) }
    mRxManager.add(RequestService.instance.report(fields).subscribe(EmptyResponseSubscriber()))
}

/**
 * All four keys are always sent, empty strings included, because their defaults are "" rather than
 * null.
 */
private fun BizTypeAndObjectType.fields() =
    mapOf("objectType" to objectType, "businessType" to businessType, "objectId" to objectId, "actionType" to actionType)

fun bizTypeAndObjectTypeReport(type: BizTypeAndObjectType, extParams: Any?, pageSource: String) =
    sendReport(type.fields() + mapOf("pageSource" to pageSource, "extParams" to extParams))

/**
 * With extParams null, the extParams field is left out entirely.
 */
fun bizTypeAndObjectTypeReport(pageSource: String, type: BizTypeAndObjectType) =
    bizTypeAndObjectTypeReport(type, null, pageSource)

/**
 * Map + lets the later map win, so the pageSource and extParams given here replace the same keys
 * inside params.
 */
fun bizTypeAndObjectTypeReport(params: Map<String, String>, pageSource: String, extParams: String = "") =
    sendReport(params + mapOf("pageSource" to pageSource, "extParams" to extParams))

fun bizTypeAndObjectTypeReport(objectType: String, businessType: String, ex: Int, pageSource: String, rootPageSource: String = "") =
    sendReport(mapOf("objectType" to objectType, "businessType" to businessType, "ex" to ex.toString(), "pageSource" to pageSource, "rootPageSource" to rootPageSource))

fun bizTypeAndObjectTypeReport(objectType: String, businessType: String, pageSource: String, rootPageSource: String) =
    sendReport(mapOf("objectType" to objectType, "businessType" to businessType, "pageSource" to pageSource, "rootPageSource" to rootPageSource))

/**
 * pageSource comes from the VideoBean and is dropped when it is null, as extParams is when it is
 * not given.
 */
fun videoActionReport(videoBean: VideoBean, actionType: String, extParams: Map<String, String>? = null) =
    sendReport(mapOf("businessType" to "videoAction", "actionType" to actionType, "videoId" to videoBean.id.toString(),
        "pageSource" to videoBean.pageSource, "extParams" to extParams))

fun videoShareReport(shareId: String, pageSource: String?, shareType: Int, videoId: Int, shareDepth: Int, pageCategoryId: Int, shareTime: Long) =
    sendReport(mapOf("businessType" to "videoShare", "shareId" to shareId, "pageSource" to pageSource, "shareType" to shareType.toString(),
        "videoId" to videoId.toString(), "shareDepth" to shareDepth.toString(), "pageCategoryId" to pageCategoryId.toString(),
        "rootPageTimestamp" to shareTime.toString()))

fun buildVideoBeanExtParams(videoBean: VideoBean) = videoBean.buildVideoBeanExtParams()
