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
    val mainActivityClass: Class<out Activity>?,
    val mainSku: String,
    val startLikeProLayouts: List<Int>,
    val relaunchLayouts: List<Int>,
    val relaunchOneTimeLayouts: List<Int>,
    val rateDialogType: Configuration.RateDialogType,
    val rateMode: RateHelper.RateMode,
    val rateBarDialogStyle: RateDialogConfiguration.RateBarDialogStyle?,
    val rateDialogSessions: Int,
    val supportEmail: String,
    val supportEmailVip: String,
    val adManagerConfiguration: AdManagerConfiguration,
    val disablePromoForInterstitialAdSkipToFirstCapping: Boolean,
    val autoInAppReviews: Boolean,
    val inAppReviewStartWorkersDelay: Pair<Long, Configuration.CappingType>?,
    val interstitialFirstCapping: Boolean,
    val inAppReviewFirstInterstitialOffset: Pair<Long, Configuration.CappingType>?,
    val termsLink: String,
    val privacyLink: String
) {
    fun isDebugMode() = debugMode

    class Builder(private val debugMode: Boolean) {
        private var mainActivityClass: Class<out Activity>? = null
        private var mainSku = ""
        private var startLikeProLayouts = emptyList<Int>()
        private var relaunchLayouts = emptyList<Int>()
        private var relaunchOneTimeLayouts = emptyList<Int>()
        private var rateDialogType = Configuration.RateDialogType.STARS
        private var rateMode = RateHelper.RateMode.VALIDATE_INTENT
        private var rateBarDialogStyle: RateDialogConfiguration.RateBarDialogStyle? = null
        private var rateDialogSessions = 0
        private var supportEmail = ""
        private var supportEmailVip = ""
        private var adManagerConfiguration = AdManagerConfiguration.Builder().build()
        private var disablePromoForInterstitialAdSkipToFirstCapping = false
        private var autoInAppReviews = false
        private var inAppReviewStartWorkersDelay: Pair<Long, Configuration.CappingType>? = null
        private var interstitialFirstCapping = true
        private var inAppReviewFirstInterstitialOffset: Pair<Long, Configuration.CappingType>? = null
        private var termsLink = ""
        private var privacyLink = ""

        fun mainActivityClass(activityClass: Class<out Activity>) = apply { mainActivityClass = activityClass }
        fun mainSku(sku: String) = apply { mainSku = sku }
        fun startLikeProLayout(layouts: IntArray) = apply { startLikeProLayouts = layouts.toList() }
        fun relaunchActivityLayout(layouts: IntArray) = apply { relaunchLayouts = layouts.toList() }
        fun relaunchOneTimeActivityLayout(layouts: IntArray) = apply { relaunchOneTimeLayouts = layouts.toList() }

        fun rateDialog(
            type: Configuration.RateDialogType,
            mode: RateHelper.RateMode,
            style: RateDialogConfiguration.RateBarDialogStyle,
            sessions: Int,
            supportEmail: String,
            supportEmailVip: String
        ) = apply {
            rateDialogType = type
            rateMode = mode
            rateBarDialogStyle = style
            rateDialogSessions = sessions
            this.supportEmail = supportEmail
            this.supportEmailVip = supportEmailVip
        }

        fun adManagerConfiguration(configuration: AdManagerConfiguration) = apply { adManagerConfiguration = configuration }
        fun disablePromoForInterstitialAdSkipToFirstCapping(disable: Boolean) =
            apply { disablePromoForInterstitialAdSkipToFirstCapping = disable }
        fun enableAutoInAppReviews(enable: Boolean) = apply { autoInAppReviews = enable }
        fun inAppReviewStartWorkersDelay(delay: Long, type: Configuration.CappingType) =
            apply { inAppReviewStartWorkersDelay = delay to type }
        fun enableInterstitialFirstCapping(enable: Boolean) = apply { interstitialFirstCapping = enable }
        fun inAppReviewFirstInterstitialOffset(offset: Long, type: Configuration.CappingType) =
            apply { inAppReviewFirstInterstitialOffset = offset to type }
        fun termsLink(link: String) = apply { termsLink = link }
        fun privacyLink(link: String) = apply { privacyLink = link }

        fun build() = PremiumHelperConfiguration(
            debugMode, mainActivityClass, mainSku, startLikeProLayouts, relaunchLayouts, relaunchOneTimeLayouts,
            rateDialogType, rateMode, rateBarDialogStyle, rateDialogSessions, supportEmail, supportEmailVip,
            adManagerConfiguration, disablePromoForInterstitialAdSkipToFirstCapping, autoInAppReviews,
            inAppReviewStartWorkersDelay, interstitialFirstCapping, inAppReviewFirstInterstitialOffset,
            termsLink, privacyLink
        )
    }
}
