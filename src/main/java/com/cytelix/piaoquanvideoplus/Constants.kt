/*
 * Names the one preferences file that SPUtils and MidUtils both open.
 */
package com.cytelix.piaoquanvideoplus

object Constants {
    /** The name of the app's preferences. */
    const val SPTAG = "app_settings"
}
