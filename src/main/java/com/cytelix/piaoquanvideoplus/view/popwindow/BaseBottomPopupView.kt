/*
 * Makes the bottom popup its own LayoutContainer, so Kotlin synthetic view lookups search and
 * cache views inside the popup rather than an activity.
 */
package com.cytelix.piaoquanvideoplus.view.popwindow

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.extensions.LayoutContainer

/**
 * The app's base for popups that rise from the bottom; its views are found through the popup itself.
 */
abstract class BaseBottomPopupView(context: Context) : BottomPopupView(context), LayoutContainer {
    override val containerView get() = this
}
