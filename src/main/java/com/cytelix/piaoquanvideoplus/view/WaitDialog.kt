/*
 * A dialog that shows only a progress spinner. Since it is not cancelable, neither the back key
 * nor an outside tap dismisses it, so its owner must dismiss it.
 */
package com.cytelix.piaoquanvideoplus.view

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A modal wait spinner. */
class WaitDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
