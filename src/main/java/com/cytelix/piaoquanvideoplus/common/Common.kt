/*
 * Holds app-wide pieces: the WeChat API handle, a source-only annotation for share-type ints, and
 * a preference flag setter. sWxApi is lateinit, so any use of it before App.onCreate throws.
 */
package com.cytelix.piaoquanvideoplus.common

import android.content.Context
import androidx.annotation.IntDef
import com.cytelix.piaoquanvideoplus.Constants
import com.cytelix.piaoquanvideoplus.util.SPUtils
import com.tencent.mm.opensdk.openapi.IWXAPI

/** The app's WeChat API, created by App. */
lateinit var sWxApi: IWXAPI

/**
 * Source retention means the annotation only feeds lint checks and is absent from the compiled
 * classes.
 */
@IntDef(SHARE_TYPE_WECHAT, SHARE_TYPE_MOMENT)
@Retention(AnnotationRetention.SOURCE)
annotation class ShareType

/** Records that the double-tap guide has been done. */
fun setDoubleTapGuide(context: Context) {
    SPUtils.getInstance(Constants.SPTAG).put("doubleTapGuideDone", true)
}
