/*
 * Draft-box helpers: the drafts folder under the app's files dir, a count of its entries, and a
 * button-click report with the page "draftBox". getDraftCount calls back synchronously on the
 * caller's thread. It reports 0 when the folder is missing or cannot be listed, because listFiles
 * then returns null.
 */
package com.cytelix.piaoquanvideoplus.videocreate.draft.core

import com.cytelix.piaoquanvideoplus.App
import com.cytelix.piaoquanvideoplus.common.BizTypeAndObjectType
import com.cytelix.piaoquanvideoplus.common.bizTypeAndObjectTypeReport
import java.io.File

enum class PushItem(val objectType: String) {
    CLICK_IN_MY_DRAFT_CRREATE_POPUP("clickMyDraftInCreatePopup")
}

/** The folder where the video editor saves each draft as one file. */
fun draftDir() = File(App.get().filesDir, "drafts")

/** Calls back with the number of saved drafts. */
fun getDraftCount(callback: (Int) -> Unit) {
    callback(draftDir().listFiles()?.size ?: 0)
}

fun pushDraftLog(item: PushItem) {
    bizTypeAndObjectTypeReport(BizTypeAndObjectType(objectType = item.objectType, businessType = "buttonClick"), null, "draftBox")
}
