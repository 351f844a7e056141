/*
 * Holds the process-wide helper and the checks that decide which activities may host an
 * interstitial. initialize records the start time, builds one PremiumHelper, stores it for
 * getInstance and launches startInitializationSteps on a background coroutine. The internal
 * methods each run one setup step and return its result. All parts share one Configuration and one
 * Preferences. Ads go through showInterstitialAd, either at once or deferred by onNextActivity
 * until another activity starts.
 */
package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProxyBillingActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telriro.ads.AdManager
import com.telriro.ads.PhFullScreenContentCallback
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.configuration.testy.TestyUtils
import com.telriro.premiumhelper.log.PremiumHelperLogger
import com.telriro.premiumhelper.performance.StartupData
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.telriro.premiumhelper.ui.settings.SettingsApi
import com.telriro.premiumhelper.util.InterstitialCappingType
import com.telriro.premiumhelper.util.SingularUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import me.gira.widget.countdown.CDWApp
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * True only for activities of the three imported ad SDK classes; callers use it to avoid showing
 * an ad over an ad screen.
 */
fun Activity.isAdActivity(): Boolean = when (this) {
    is AdActivity -> true
    is AppLovinFullscreenActivity -> true
    is AudienceNetworkActivity -> true
    else -> false
}

/**
 * Branches are tried in order and the first match wins. An AppCompatActivity on which the rate
 * dialog can show now gets no ad. Reaching that branch before initialize throws
 * IllegalStateException from getInstance.
 */
fun Activity.shouldShowInterstitial(): Boolean = when {
    this is ProxyBillingActivity -> false
    this is RelaunchPremiumActivity -> false
    isAdActivity() -> false
    this is AppCompatActivity && PremiumHelper.getInstance().rateHelper.canShowNow(this) -> false
    else -> true
}

/**
 * The process-wide PremiumHelper: owns the configuration, ads, analytics, billing, rate and settings
 * parts, and starts them in [initialize].
 */
class PremiumHelper private constructor(val application: CDWApp, appConfiguration: PremiumHelperConfiguration) {
    /**
     * Initializers run top to bottom, so configuration and preferences must stay above rateHelper
     * and totoConfig, which take them as arguments.
     */
    val configuration = Configuration(appConfiguration)
    val logger = PremiumHelperLogger()
    val preferences = Preferences(application)
    val analytics = Analytics(application)
    val settingsApi = SettingsApi()
    val rateHelper = RateHelper(configuration, preferences)
    val totoConfig = TotoConfig(application, configuration, preferences)
    /**
     * The capping interval is TimeUnit.HOURS.toMillis(1) = 3,600,000 ms, kept under the key
     * toto_config_timestamp.
     */
    val timeCapping = TimeCapping(preferences, "toto_config_timestamp", TimeUnit.HOURS.toMillis(1))
    val adManager = AdManager(application, appConfiguration.adManagerConfiguration)
    val sessionManager = SessionManager(analytics)
    val purchaseHandler = PurchaseHandler(application)
    val userIdProvider = UserIdProvider(preferences)

    /** Set once startup has finished. */
    val isInitialized = MutableStateFlow(false)
    var isSplashScreenShown = false

    fun hasActivePurchase() = purchaseHandler.hasActivePurchase()

    /** Returns once startup has finished, and not before the minimal splash time. */
    suspend fun waitForInitComplete() {
        waitForInitCompleteBody()
    }

    internal suspend fun doInitialize() = coroutineScope { doInitializeTasks(this@PremiumHelper) }

    internal suspend fun initialPreparation() = initLogger(this)

    /**
     * Suspends until fetchAndActivate completes and resumes with its success flag. Only a
     * successful fetch replaces configuration.remoteValues; on failure the earlier values stay and
     * false is returned.
     */
    internal suspend fun remoteConfigTask(): Boolean {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val fetched = suspendCancellableCoroutine { continuation ->
            remoteConfig.fetchAndActivate().addOnCompleteListener { continuation.resume(it.isSuccessful) }
        }
        if (fetched) configuration.remoteValues = remoteConfig.getAll()
        return fetched
    }

    /** False when the Toto configuration failed to load. */
    internal suspend fun initTotoConfig(): Boolean {
        // Within the capping interval the stored configuration is restored and counted as loaded,
        // and initTotoConfigTask is not called.
        if (timeCapping.isCapped()) {
            totoConfig.restore()
            skipTotoConfigForCapping()
            return true
        }
        // Starts true and is passed by reference so initTotoConfigTask can report failure by
        // clearing it.
        val loaded = Ref.BooleanRef().apply { element = true }
        initTotoConfigTask(loaded)
        return loaded.element
    }

    internal fun testyConfigTask() = TestyUtils.isTestyEnabled(application)

    internal suspend fun getPurchasesTask() = purchaseHandler.refresh()

    internal fun userIdTask() = analytics.setUserId(userIdProvider.getUserId())

    internal fun sessionManagerTask() = application.registerActivityLifecycleCallbacks(sessionManager)

    internal fun singularTask() = SingularUtils.initialize(application)

    fun onAppShared() = analytics.logEvent("App_shared")

    fun showInterstitialAd(activity: Activity, callback: PhFullScreenContentCallback?, isHappyMoment: Boolean) {
        val type = if (isHappyMoment) InterstitialCappingType.HAPPY_MOMENT else InterstitialCappingType.DEFAULT
        // The request is enabled only while no purchase is active, carries a 5000 ms timeout, and
        // routes failures to callback.
        adManager.showInterstitialAd(activity, InterstitialAdRequestCallback(!hasActivePurchase(), type, callback, 5000L))
    }

    fun showInterstitialAdOnNextActivity(activity: Activity) =
        onNextActivity(activity, PremiumHelperShowInterstitialAdOnNextActivity(this))

    /** On the next activity: the rate dialog when it can show, else an interstitial, over no excluded screen. */
    fun showHappyMomentOnNextActivity(activity: Activity) = onNextActivity(activity) { next ->
        if (next.shouldShowInterstitial()) {
            showInterstitialAd(next, null, true)
        } else if (next is AppCompatActivity && rateHelper.canShowNow(next)) {
            // An AppCompatActivity whose rate dialog can show now is refused by
            // shouldShowInterstitial, so this branch shows the dialog in place of the ad.
            rateHelper.showRateDialog(next, "happy_moment")
        }
    }

    /** Runs [hook] once, when an activity other than [current] starts. */
    private fun onNextActivity(current: Activity, hook: (Activity) -> Unit) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Identity check: restarts of the calling activity are ignored, and the callback
                // stays registered until a different activity starts.
                if (activity === current) return
                // Unregistering before hook runs limits the hook to one call, however many
                // activities start later.
                application.unregisterActivityLifecycleCallbacks(this)
                hook(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private var instance: PremiumHelper? = null

        @JvmStatic
        fun getInstance() = instance ?: throw IllegalStateException("PremiumHelper is not initialized")

        /** Creates the PremiumHelper of [application] and starts its startup on a coroutine. */
        @JvmStatic
        fun initialize(application: CDWApp, configuration: PremiumHelperConfiguration) {
            StartupPerformanceTracker.instance().startupData = StartupData(System.currentTimeMillis())
            val helper = PremiumHelper(application, configuration)
            // Stored before the coroutine launches, so getInstance works during startup; a second
            // initialize call replaces the instance and starts another run.
            instance = helper
            // The scope is not tied to any lifecycle, so initialize returns at once while startup
            // continues on Dispatchers.Default.
            CoroutineScope(SupervisorJob() + Dispatchers.Default).launch { helper.startInitializationSteps() }
        }

        /** Reports that premium was asked for from [source]. */
        @JvmStatic
        fun m(helper: PremiumHelper, source: String) =
            helper.analytics.logEvent("Premium_required", Bundle().apply { putString("source", source) })
    }
}
