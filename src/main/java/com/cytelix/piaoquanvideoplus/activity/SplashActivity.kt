/*
 * Runs once per launch: it sends the appLaunch report, starts MainActivity and finishes itself.
 */
package com.cytelix.piaoquanvideoplus.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cytelix.piaoquanvideoplus.MainActivity
import com.cytelix.piaoquanvideoplus.common.BizTypeAndObjectType
import com.cytelix.piaoquanvideoplus.common.PAGE_SOURCE_SPLASH
import com.cytelix.piaoquanvideoplus.common.bizTypeAndObjectTypeReport
import com.cytelix.piaoquanvideoplus.common.getAppLaunchReportParams

/**
 * The launcher: reports the cold launch, then opens the main screen.
 */
class SplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fire and forget: the answer to this report, and any failure, only reach the log.
        bizTypeAndObjectTypeReport(BizTypeAndObjectType(businessType = "appLaunch"), getAppLaunchReportParams(this), PAGE_SOURCE_SPLASH)
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing Back on the main screen
        // does not come back here.
        finish()
    }
}
