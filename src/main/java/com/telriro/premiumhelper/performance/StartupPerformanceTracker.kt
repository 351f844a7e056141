/*
 * A single shared tracker keeps the current startup's StartupData, and track sends one
 * Startup_performance analytics event from it. Until startupData is set, track returns without
 * logging.
 */
package com.telriro.premiumhelper.performance

import android.os.Bundle
import com.telriro.premiumhelper.PremiumHelper

/**
 * The timings of one startup of PremiumHelper.
 */
data class StartupData(
    val phStartTimestamp: Long,
    var phEndTimestamp: Long = 0L,
    var totoConfigStartTimestamp: Long = 0L,
    var totoConfigEndTimestamp: Long = 0L,
    var totoConfigCapped: Boolean = false,
    var launchedByUser: Boolean = false
)

/**
 * Collects the startup timings and reports them to analytics.
 */
class StartupPerformanceTracker private constructor() {
    var startupData: StartupData? = null

    fun track(status: String) {
        val data = startupData ?: return
        PremiumHelper.getInstance().analytics.logEvent("Startup_performance", Bundle().apply {
            putString("status", status)
            // End minus start; with the end still at its default 0, a start of 1000 reports -1000.
            putLong("toto_config_duration", data.totoConfigEndTimestamp - data.totoConfigStartTimestamp)
            putBoolean("toto_config_capped", data.totoConfigCapped)
        })
    }

    companion object {
        /**
         * Created once with the class, so every instance() call returns this same tracker.
         */
        private val tracker = StartupPerformanceTracker()

        @JvmStatic
        fun instance() = tracker
    }
}
