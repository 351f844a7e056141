/*
 * Plants a Timber tree: a DebugTree in debug mode or when Testy is enabled, and otherwise a tree
 * that reports through Firebase crash reporting. Each call plants one more tree.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.testy.TestyUtils
import com.telriro.premiumhelper.log.FirebaseCrashReportTree
import timber.log.Timber

// initLogger - Firebase Crashlytics oder DebugTree je nach Testy/Debug
internal suspend fun initLogger(helper: PremiumHelper) = with(helper) {
    if (configuration.settings.isDebugMode() || TestyUtils.isTestyEnabled(application)) {
        Timber.plant(Timber.DebugTree())
    } else {
        Timber.plant(FirebaseCrashReportTree(application))
    }
}
