package com.cytelix.piaoquanvideoplus.util

import android.content.Context
import com.cytelix.piaoquanvideoplus.Constants
import java.util.UUID

/**
 * The first call stores a random UUID under "mid" in the app_settings file; later calls return
 * that same value until the app's data is cleared.
 */
object MidUtils {
    /** A stable id of this install, made once and kept in the preferences. */
    fun getUniqueID(context: Context): String {
        val sp = context.getSharedPreferences(Constants.SPTAG, Context.MODE_PRIVATE)
        return sp.getString("mid", null) ?: UUID.randomUUID().toString().also { sp.edit().putString("mid", it).apply() }
    }
}
