/*
 * The flavour enum and its helpers; each flavour's appType number goes into its agreement page
 * URLs and into appType().
 */
package com.cytelix.piaoquanvideoplus

import com.cytelix.piaoquanvideoplus.util.SPUtils

/**
 * The app's flavours. The setting "app_flavor" (an enum name, default PIAOQUAN) picks one and is
 * read on every call, so a change takes effect while the app runs.
 */
enum class AppConstants(private val appType: Int) {
    PIAOQUAN(0), COMMUNITY(1), DUOSHAN(2), HAPPY_PLANET(3);

    /**
     * The URL is rebuilt on every read; for example, COMMUNITY gives the configured base address
     * followed by h5/userAgreement?appType=1.
     */
    val userAgreement: String get() = App.get().getString(R.string.api_base_url) + "h5/userAgreement?appType=$appType"
    val softAgreement: String get() = App.get().getString(R.string.api_base_url) + "h5/softAgreement?appType=$appType"

    companion object {
        const val FLAVOR_KEY = "app_flavor"

        /**
         * The stored text must match a constant's name exactly, since valueOf throws
         * IllegalArgumentException otherwise; the !! holds because a non-null default is passed.
         */
        fun get() = valueOf(SPUtils.getInstance(Constants.SPTAG).getString(FLAVOR_KEY, PIAOQUAN.name)!!)

        fun isPiaoquan() = get() == PIAOQUAN

        fun isCommunity() = get() == COMMUNITY

        fun isDuoShan() = get() == DUOSHAN

        fun isHappyPlanet() = get() == HAPPY_PLANET

        fun appType() = get().appType
    }
}
