/*
 * Records that the Toto config fetch was skipped for capping: it logs this, sets totoConfigCapped
 * on the startup data if present, and tracks "success".
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

// skip Toto-Config fetch (z.B. wenn capping aktiv)
internal suspend fun PremiumHelper.skipTotoConfigForCapping() {
    logger.log("Toto configuration skipped due to capping")
    StartupPerformanceTracker.instance().startupData?.apply {
        totoConfigCapped = true
    }
    StartupPerformanceTracker.instance().track("success")
}
