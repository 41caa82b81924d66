/*
 * currentUser parses the stored JSON again on every read, so a sign-in or sign-out is seen at
 * once; doAfterLogin simply skips the block when nobody is signed in.
 */
package com.cytelix.piaoquanvideoplus.util

import android.content.Context
import com.google.gson.Gson
import com.cytelix.piaoquanvideoplus.Constants
import com.cytelix.piaoquanvideoplus.bean.UserInfo

/**
 * The signed-in user, as sign-in stores it (JSON under "currentUser"); null when nobody is signed in.
 */
val currentUser: UserInfo?
    get() = SPUtils.getInstance(Constants.SPTAG).getString("currentUser", null)?.let { Gson().fromJson(it, UserInfo::class.java) }

/**
 * Runs the block only when someone is signed in.
 */
fun Context.doAfterLogin(block: () -> Unit) {
    if (currentUser != null) {
        block()
    }
}
