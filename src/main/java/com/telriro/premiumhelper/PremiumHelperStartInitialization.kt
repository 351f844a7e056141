/*
 * Runs startup in order: time-zone library setup, logging a fixed label and the configuration,
 * network monitoring, then doInitialize, returning only when all of it completes.
 */
package com.telriro.premiumhelper

import com.jakewharton.threetenabp.AndroidThreeTen
import com.telriro.premiumhelper.network.NetworkStateMonitor
import kotlinx.coroutines.coroutineScope

internal suspend fun PremiumHelper.startInitializationSteps() {
    AndroidThreeTen.init(application)

    logger.info("PREMIUM HELPER: 4.6.0-mintegral-consent")
    logger.info(configuration.toString())

    NetworkStateMonitor.initialize(application)
    coroutineScope {
        doInitialize()
    }
}
