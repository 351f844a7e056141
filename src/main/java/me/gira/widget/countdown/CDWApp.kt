/*
 * Runs once at process start to set up app-wide state before any screen opens. It applies the
 * saved theme as the default night mode, prepares the widget helpers, then builds one
 * PremiumHelper configuration with the main activity, purchase SKU, promo layouts, rating dialog,
 * ad unit IDs, review and interstitial timing, and legal links. PremiumHelper is initialized with
 * that configuration, and the Mintegral setup runs last.
 */
package me.gira.widget.countdown

import android.app.Application
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.ui.rate.RateDialogConfiguration
import com.telriro.premiumhelper.ui.rate.RateHelper
import me.gira.widget.countdown.utils.MintegralUtils
import me.gira.widget.countdown.utils.WidgetUtils

/**
 * The framework creates this class from the manifest.
 */
@Suppress("unused")
class CDWApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Initialize night mode
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        var theme: Int
        // A missing or non-numeric setting, or one stored under another type, falls back to
        // AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, so a bad value never stops startup.
        try {
            // The setting is stored as a numeric string of an AppCompatDelegate night-mode
            // constant, so "2" becomes MODE_NIGHT_YES. The "-1" default parses to
            // MODE_NIGHT_FOLLOW_SYSTEM.
            theme = preferences
                .getString(getString(R.string.settings_theme_key), "-1")!!.toInt()
        } catch (_: Exception) {
            theme = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // This runs here, before any activity is created, so the first screen already uses the
        // chosen mode.
        AppCompatDelegate.setDefaultNightMode(theme)
        WidgetUtils.initialize(this)
        // Every identifier and link below is read from string resources, so changing ad units or
        // legal links only needs resource edits.
        val premiumHelperConfiguration = PremiumHelperConfiguration.Builder(false)
            .mainActivityClass(MainActivity::class.java)
            .mainSku(getString(R.string.ph_main_sku))
            .startLikeProLayout(
                intArrayOf(
                    R.layout.activity_start_like_pro_x_to_close
                )
            )
            .relaunchActivityLayout(intArrayOf(R.layout.activity_relaunch_premium))
            .relaunchOneTimeActivityLayout(intArrayOf(R.layout.activity_relaunch_premium_one_time))
            .rateDialog(
                Configuration.RateDialogType.STARS,
                RateHelper.RateMode.VALIDATE_INTENT,
                RateDialogConfiguration.RateBarDialogStyle.Builder()
                    .setRateUsColor(R.color.ph_main_color)
                    .build(),
                3,
                getString(R.string.ph_support_email),
                getString(R.string.ph_support_email_vip)
            )
            .adManagerConfiguration(
                AdManagerConfiguration.Builder()
                    .bannerAd(getString(R.string.ph_banner_ad_id))
                    .interstitialAd(getString(R.string.ph_interstitial_ad_id))
                    .rewardedAd(getString(R.string.ph_rewarded_ad_id))
                    .nativeAd(getString(R.string.ph_native_ad_id))
                    .exitBannerAd(getString(R.string.ph_exit_banner_ad_id))
                    .exitNativeAd(getString(R.string.ph_exit_native_ad_id))
                    .build()
            )
            .disablePromoForInterstitialAdSkipToFirstCapping(true)
            .enableAutoInAppReviews(true)
            .inAppReviewStartWorkersDelay(60, Configuration.CappingType.SESSION)
            .enableInterstitialFirstCapping(false)
            .inAppReviewFirstInterstitialOffset(120, Configuration.CappingType.SESSION)
            .termsLink(getString(R.string.ph_terms_link))
            .privacyLink(getString(R.string.ph_privacy_policy_link))
            .build()

        // This consumes the configuration built above, so any change to ads, rating or review
        // settings must be made in that builder chain.
        PremiumHelper.initialize(this, premiumHelperConfiguration)
        MintegralUtils.initMintegral(this)
    }
}
