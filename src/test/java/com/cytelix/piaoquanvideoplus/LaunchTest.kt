/*
 * Drives a cold start the way the launcher does. The launch intent opens SplashActivity, which
 * must start MainActivity. Building MainActivity must then send an appLaunch report whose
 * extParams describe a first, user-initiated open from the official channel.
 */
package com.cytelix.piaoquanvideoplus

import android.content.Intent
import com.cytelix.piaoquanvideoplus.activity.SplashActivity
import com.cytelix.stubs.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherReportsColdLaunchAndOpensMainScreen() {
        useBackend()
        val app = App.get()
        // Uses the package's own launcher intent, so the splash screen receives the same intent a
        // home-screen tap gives.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        // The report arrives through the io thread, so the looper is idled until BackendStandIn
        // holds one.
        awaitMain { BackendStandIn.reports.isNotEmpty() }
        val report = BackendStandIn.reports[0]
        assertEquals("appLaunch", report["businessType"])
        // A fresh backend and an empty clipboard give coldLaunchType userActiveOpen and
        // isFirstLaunch 1.
        assertEquals("{\"coldLaunchType\":\"userActiveOpen\",\"isFirstLaunch\":1,\"downloadChannel\":\"official\"}", report["extParams"])
    }
}
