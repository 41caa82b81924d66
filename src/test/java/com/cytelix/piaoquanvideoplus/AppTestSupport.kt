/*
 * Shared test setup. useBackend restarts and clears BackendStandIn and writes the chosen flavour
 * into the app's shared preferences. awaitMain drains the Robolectric main looper until a
 * condition holds.
 */
package com.cytelix.piaoquanvideoplus

import android.os.Looper
import com.cytelix.stubs.backend.BackendStandIn
import com.cytelix.piaoquanvideoplus.util.SPUtils
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in afresh and picks the flavour. */
fun useBackend(flavour: AppConstants = AppConstants.PIAOQUAN) {
    BackendStandIn.start()
    BackendStandIn.reset()
    SPUtils.getInstance(Constants.SPTAG).put(AppConstants.FLAVOR_KEY, flavour.name)
}

/** Runs the main looper until the condition holds, so answers from the io thread arrive. */
fun awaitMain(condition: () -> Boolean) {
    // The deadline is five seconds of wall time; after it, check throws IllegalStateException with
    // "timed out".
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        // The short sleep lets io-thread work advance before the looper is drained again.
        Thread.sleep(10)
    }
}
