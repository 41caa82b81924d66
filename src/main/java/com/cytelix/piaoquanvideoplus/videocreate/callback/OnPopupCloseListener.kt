/*
 * A single no-argument callback, onClose; its caller decides when it fires.
 */
package com.cytelix.piaoquanvideoplus.videocreate.callback

interface OnPopupCloseListener {
    fun onClose()
}
