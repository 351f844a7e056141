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
        private var c = PremiumHelperConfiguration(debugMode)

        fun mainActivityClass(activityClass: Class<out Activity>) = apply { c = c.copy(mainActivityClass = activityClass) }
        fun mainSku(sku: String) = apply { c = c.copy(mainSku = sku) }
        fun startLikeProLayout(layouts: IntArray) = apply { c = c.copy(startLikeProLayouts = layouts.toList()) }
        fun relaunchActivityLayout(layouts: IntArray) = apply { c = c.copy(relaunchLayouts = layouts.toList()) }
        fun relaunchOneTimeActivityLayout(layouts: IntArray) = apply { c = c.copy(relaunchOneTimeLayouts = layouts.toList()) }

        fun rateDialog(
            type: Configuration.RateDialogType,
            mode: RateHelper.RateMode,
            style: RateDialogConfiguration.RateBarDialogStyle,
            sessions: Int,
            supportEmail: String,
            supportEmailVip: String
        ) = apply { c = c.copy(rateDialogType = type, rateMode = mode, rateBarDialogStyle = style,
            rateDialogSessions = sessions, supportEmail = supportEmail, supportEmailVip = supportEmailVip) }

        fun adManagerConfiguration(configuration: AdManagerConfiguration) = apply { c = c.copy(adManagerConfiguration = configuration) }
        fun disablePromoForInterstitialAdSkipToFirstCapping(disable: Boolean) =
            apply { c = c.copy(disablePromoForInterstitialAdSkipToFirstCapping = disable) }
        fun enableAutoInAppReviews(enable: Boolean) = apply { c = c.copy(autoInAppReviews = enable) }
        fun inAppReviewStartWorkersDelay(delay: Long, type: Configuration.CappingType) =
            apply { c = c.copy(inAppReviewStartWorkersDelay = delay to type) }
        fun enableInterstitialFirstCapping(enable: Boolean) = apply { c = c.copy(interstitialFirstCapping = enable) }
        fun inAppReviewFirstInterstitialOffset(offset: Long, type: Configuration.CappingType) =
            apply { c = c.copy(inAppReviewFirstInterstitialOffset = offset to type) }
        fun termsLink(link: String) = apply { c = c.copy(termsLink = link) }
        fun privacyLink(link: String) = apply { c = c.copy(privacyLink = link) }

        fun build() = c
    }
}
