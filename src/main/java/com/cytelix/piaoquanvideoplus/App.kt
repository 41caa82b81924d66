/*
 * On process start the Application records itself for App.get() and hands itself to the HTTP error
 * toasts. It then works out first launch from the "launched" preference and sets up the WeChat
 * API.
 */
package com.cytelix.piaoquanvideoplus

import android.app.Application
import com.cytelix.module.http.http.BaseResponseSubscriber
import com.cytelix.piaoquanvideoplus.common.sWxApi
import com.cytelix.piaoquanvideoplus.util.SPUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class App : Application() {
    /** True on the app's first start only. */
    var isFirstLaunch = false
        private set

    /** The download channel, a setting. */
    val channel: String get() = getString(R.string.channel)

    val screenHeight: Int get() = resources.displayMetrics.heightPixels

    override fun onCreate() {
        super.onCreate()
        // This must come first, because SPUtils.getInstance below reaches the context through
        // App.get().
        instance = this
        BaseResponseSubscriber.appContext = this
        val sp = SPUtils.getInstance(Constants.SPTAG)
        // The flag is read before it is written, so it is true only on the first process start
        // after install; later starts find "launched" already set.
        isFirstLaunch = !sp.getBoolean("launched", false)
        sp.put("launched", true)
        sWxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), false)
        sWxApi.registerApp(getString(R.string.wechat_app_id))
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun get() = instance
    }
}
