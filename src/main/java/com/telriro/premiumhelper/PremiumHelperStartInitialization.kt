package com.telriro.premiumhelper

import com.jakewharton.threetenabp.AndroidThreeTen
import com.telriro.premiumhelper.network.NetworkStateMonitor
import kotlinx.coroutines.coroutineScope
import me.gira.widget.countdown.CDWApp

internal suspend fun PremiumHelper.startInitializationSteps() {
    val app: CDWApp = application
    AndroidThreeTen.init(app)

    logger.info("PREMIUM HELPER: 4.6.0-mintegral-consent")
    logger.info(configuration.toString())

    NetworkStateMonitor.initialize(app)
    // Returns only after doInitialize and any coroutines it starts in this scope complete.
    coroutineScope {
        doInitialize()
    }
}
