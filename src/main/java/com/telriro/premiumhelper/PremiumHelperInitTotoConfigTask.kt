/*
 * Fetches the Toto config and stores its start and end times on the startup data, if there is any,
 * however the fetch ends. On success it stamps the time capping and an analytics property. On
 * failure it reports back through the boolean reference that the caller passes in.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.onFailure
import com.telriro.premiumhelper.util.onSuccess
import kotlin.jvm.internal.Ref

// initTotoConfigTask - lädt Toto-Config, setzt Zeitstempel und timeCapping
internal suspend fun PremiumHelper.initTotoConfigTask(loaded: Ref.BooleanRef) {
    StartupPerformanceTracker.instance().startupData?.apply {
        totoConfigStartTimestamp = System.currentTimeMillis()
    }

    val result = totoConfig.getConfig()
    result.onSuccess {
        StartupPerformanceTracker.instance().startupData?.apply {
            totoConfigEndTimestamp = System.currentTimeMillis()
        }
        // Each timestamp reads the clock separately, so the capping, tracker and analytics values
        // may differ slightly.
        timeCapping.setTimestamp(System.currentTimeMillis())

        analytics.setProperty("toto_get_config_timestamp", System.currentTimeMillis())
    }
    result.onFailure {
        StartupPerformanceTracker.instance().startupData?.apply {
            totoConfigEndTimestamp = System.currentTimeMillis()
        }
        // Only failure writes loaded, forcing false; success leaves the caller's value.
        loaded.element = false
    }
}
