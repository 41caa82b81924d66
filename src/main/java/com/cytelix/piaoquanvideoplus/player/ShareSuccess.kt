/*
 * Holds at most one pending event. Posting sends it once and clears it, so a repeated callback
 * posts nothing, and a newer set replaces an event not yet posted.
 */
package com.cytelix.piaoquanvideoplus.player

import org.greenrobot.eventbus.EventBus

private var shareSuccessEvent: Any? = null

/** Keeps the event to post when WeChat reports the share done. */
fun setShareSuccessEvent(event: Any) {
    shareSuccessEvent = event
}

fun postShareSuccessEvent() {
    shareSuccessEvent?.let { EventBus.getDefault().post(it) }
    shareSuccessEvent = null
}
