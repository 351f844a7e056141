package com.telriro.ads.config

/**
 * The ad unit ids of each ad type.
 */
data class AdManagerConfiguration(
    val bannerAd: String,
    val interstitialAd: String,
    val rewardedAd: String,
    val nativeAd: String,
    val exitBannerAd: String,
    val exitNativeAd: String
) {
    class Builder {
        private var banner = ""
        private var interstitial = ""
        private var rewarded = ""
        private var native = ""
        private var exitBanner = ""
        private var exitNative = ""

        fun bannerAd(id: String) = apply { banner = id }
        fun interstitialAd(id: String) = apply { interstitial = id }
        fun rewardedAd(id: String) = apply { rewarded = id }
        fun nativeAd(id: String) = apply { native = id }
        fun exitBannerAd(id: String) = apply { exitBanner = id }
        fun exitNativeAd(id: String) = apply { exitNative = id }

        fun build() = AdManagerConfiguration(banner, interstitial, rewarded, native, exitBanner, exitNative)
    }
}
