/*
 * Holds every option the app gives PremiumHelper as one immutable value, with a default for each
 * field except debugMode. The nested Builder starts from a config made from debugMode alone. On
 * each setter it swaps that config for a copy with the given fields changed, so setters chain in
 * any order and a repeated setter keeps only its last value. build hands out the copy that is
 * current at that moment.
 */
package com.telriro.premiumhelper.configuration.appconfig

import android.app.Activity
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.ui.rate.RateDialogConfiguration
import com.telriro.premiumhelper.ui.rate.RateHelper

/**
 * The configuration the app supplies; its toString lists every option.
 */
data class PremiumHelperConfiguration(
    val debugMode: Boolean,
    val mainActivityClass: Class<out Activity>? = null,
    val mainSku: String = "",
    val startLikeProLayouts: List<Int> = emptyList(),
    val relaunchLayouts: List<Int> = emptyList(),
    val relaunchOneTimeLayouts: List<Int> = emptyList(),
    val rateDialogType: Configuration.RateDialogType = Configuration.RateDialogType.STARS,
    val rateMode: RateHelper.RateMode = RateHelper.RateMode.VALIDATE_INTENT,
    val rateBarDialogStyle: RateDialogConfiguration.RateBarDialogStyle? = null,
    val rateDialogSessions: Int = 0,
    val supportEmail: String = "",
    val supportEmailVip: String = "",
    val adManagerConfiguration: AdManagerConfiguration = AdManagerConfiguration(),
    val disablePromoForInterstitialAdSkipToFirstCapping: Boolean = false,
    val autoInAppReviews: Boolean = false,
    val inAppReviewStartWorkersDelay: Pair<Long, Configuration.CappingType>? = null,
    val interstitialFirstCapping: Boolean = true,
    val inAppReviewFirstInterstitialOffset: Pair<Long, Configuration.CappingType>? = null,
    val termsLink: String = "",
    val privacyLink: String = ""
) {
    fun isDebugMode() = debugMode

    class Builder(debugMode: Boolean) {
        /**
         * This is replaced, never changed in place. Each setter stores a fresh copy, so a config
         * returned by an earlier build stays as it was when the Builder is used again.
         */
        private var config = PremiumHelperConfiguration(debugMode)

        fun mainActivityClass(activityClass: Class<out Activity>) = apply { config = config.copy(mainActivityClass = activityClass) }
        fun mainSku(sku: String) = apply { config = config.copy(mainSku = sku) }
        /**
         * toList copies the array, so later writes to the caller's IntArray do not reach the
         * config; the two relaunch setters below do the same.
         */
        fun startLikeProLayout(layouts: IntArray) = apply { config = config.copy(startLikeProLayouts = layouts.toList()) }
        fun relaunchActivityLayout(layouts: IntArray) = apply { config = config.copy(relaunchLayouts = layouts.toList()) }
        fun relaunchOneTimeActivityLayout(layouts: IntArray) = apply { config = config.copy(relaunchOneTimeLayouts = layouts.toList()) }

        /**
         * Sets all six rate fields in one copy, so changing only the session count still takes the
         * other five again. style cannot be null here, while the field stays null until this is
         * called.
         */
        fun rateDialog(
            type: Configuration.RateDialogType,
            mode: RateHelper.RateMode,
            style: RateDialogConfiguration.RateBarDialogStyle,
            sessions: Int,
            supportEmail: String,
            supportEmailVip: String
        ) = apply { config = config.copy(rateDialogType = type, rateMode = mode, rateBarDialogStyle = style,
            rateDialogSessions = sessions, supportEmail = supportEmail, supportEmailVip = supportEmailVip) }

        fun adManagerConfiguration(configuration: AdManagerConfiguration) = apply { config = config.copy(adManagerConfiguration = configuration) }
        fun disablePromoForInterstitialAdSkipToFirstCapping(disable: Boolean) =
            apply { config = config.copy(disablePromoForInterstitialAdSkipToFirstCapping = disable) }
        fun enableAutoInAppReviews(enable: Boolean) = apply { config = config.copy(autoInAppReviews = enable) }
        /**
         * Stores both arguments as one Pair, e.g. (3, type) becomes 3L to type; the field stays
         * null unless this is called. The offset setter below works the same way.
         */
        fun inAppReviewStartWorkersDelay(delay: Long, type: Configuration.CappingType) =
            apply { config = config.copy(inAppReviewStartWorkersDelay = delay to type) }
        /**
         * The field defaults to true, so only a call with false changes it; autoInAppReviews above
         * defaults to false instead.
         */
        fun enableInterstitialFirstCapping(enable: Boolean) = apply { config = config.copy(interstitialFirstCapping = enable) }
        fun inAppReviewFirstInterstitialOffset(offset: Long, type: Configuration.CappingType) =
            apply { config = config.copy(inAppReviewFirstInterstitialOffset = offset to type) }
        fun termsLink(link: String) = apply { config = config.copy(termsLink = link) }
        fun privacyLink(link: String) = apply { config = config.copy(privacyLink = link) }

        fun build() = config
    }
}
