/*
 * The last-click time lives in the listener's closure, so each view set up with clickWithTrigger
 * throttles only its own taps.
 */
package com.cytelix.piaoquanvideoplus.view.ext

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores taps within delayMillis of the last one it took.
 */
fun <T : View> T.clickWithTrigger(delayMillis: Long = 600, block: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Zero means no tap has been taken yet. elapsedRealtime never goes backwards, so a
        // wall-clock change cannot block taps.
        if (lastClick == 0L || now - lastClick >= delayMillis) {
            lastClick = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}
