/*
 * A one-time dialog, gated by the "ugcShareGuideFinished" preference.
 */
package com.cytelix.piaoquanvideoplus.h5.ugcreward.window

import android.app.AlertDialog
import android.content.Context
import com.cytelix.piaoquanvideoplus.Constants
import com.cytelix.piaoquanvideoplus.util.SPUtils

/**
 * Tells the user, once, that the share task of the creator rewards is done.
 */
object UgcShareGuideFinishWindow {
    fun showIfNecessary(context: Context) {
        val sp = SPUtils.getInstance(Constants.SPTAG)
        if (!sp.getBoolean("ugcShareGuideFinished", false)) {
            // The flag is stored before the dialog shows, so the dialog never appears twice, even
            // if the user never presses its button.
            sp.put("ugcShareGuideFinished", true)
            AlertDialog.Builder(context).setMessage("分享任务已完成").setPositiveButton("知道了", null).show()
        }
    }
}
