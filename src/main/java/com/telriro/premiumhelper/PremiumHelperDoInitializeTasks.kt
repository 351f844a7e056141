/*
 * Runs PremiumHelper startup. The config, Testy and purchase tasks start in parallel on IO and are
 * awaited together. Then the ad setup, user ID, session, WorkManager, install-data and Singular
 * steps follow in a fixed order. isInitialized is set last, and nothing here awaits the
 * initialPreparation job.
 */
package com.telriro.premiumhelper

import androidx.work.multiprocess.RemoteWorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.FacebookInstallData
import com.telriro.premiumhelper.util.runWithErrorHandling
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// doInitializeTasks - coroutine scope für parallele/sequentielle Config- und Init-Tasks
@Suppress("DeferredResultUnused")
internal suspend fun CoroutineScope.doInitializeTasks(helper: PremiumHelper) = with(helper) {
    launch(Dispatchers.Default) {
        initialPreparation()
    }

    // This task starts even when remote config is skipped, so it can still serve as a fallback if
    // the Toto config fails.
    val initializedRemoteConfig = async(Dispatchers.IO) {
        remoteConfigTask()
    }

    val initializedTotoConfig = async(Dispatchers.IO) {
        initTotoConfig()
    }

    val initializedTestyConfig = async(Dispatchers.IO) {
        testyConfigTask()
    }

    val preparedPurchases = async(Dispatchers.IO) {
        getPurchasesTask()
    }

    // Ohne Remote Config wird nur auf Toto, Testy und Käufe gewartet
    val tasks = if (configuration.shouldSkipRemoteConfig()) {
        listOf(
            initializedTotoConfig,
            initializedTestyConfig,
            preparedPurchases
        )
    } else {
        listOf(
            initializedTotoConfig,
            initializedRemoteConfig,
            initializedTestyConfig,
            preparedPurchases
        )
    }

    // awaitAll fails as soon as any awaited task throws, so one failing task aborts the rest of
    // startup.
    val taskResults = tasks.awaitAll()

    // Das erste Ergebnis ist das der Toto-Config
    if (taskResults[0] == false) {
        // Only an explicit false triggers this fallback, and remote config is then awaited even if
        // it was left out of the list above.
        Timber.b("Failed to initialize toto config. Waiting to RemoteConfig")

        initializedRemoteConfig.await()
    }
    Timber.a("Configuration is ready")

    val adsEnabled = configuration.isAdsEnabled()
    adManager.setEnabled(adsEnabled)
    adManager.statusFlow.emit(true)

    val fInitStartup = async(Dispatchers.IO) {
        userIdTask()
    }

    // This is awaited before the session manager starts, so onStartup runs only after userIdTask
    // has completed.
    fInitStartup.await()

    sessionManager.onStartup()

    RemoteWorkManager.getInstance(application).runWithErrorHandling(WorkManagerTask)

    // Install-data failures are printed and recorded in Crashlytics but do not stop startup.
    try {
        FacebookInstallData(application).fetchInstallData()
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    withContext(Dispatchers.Main) {
        sessionManagerTask()
    }

    withContext(Dispatchers.Default) {
        singularTask()
    }

    StartupPerformanceTracker.instance().startupData?.apply {
        launchedByUser = isSplashScreenShown
    }
    StartupPerformanceTracker.instance().startupData?.apply {
        phEndTimestamp = System.currentTimeMillis()
    }
    isInitialized.value = true
}
