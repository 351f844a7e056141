/*
 * Builder collects ad unit ids one setter at a time; each setter replaces its private config with
 * a copy that changes one field and returns the builder, so calls chain.
 */
package com.telriro.ads.config

/**
 * The ad unit ids of each ad type.
 */
data class AdManagerConfiguration(
    val bannerAd: String = "",
    val interstitialAd: String = "",
    val rewardedAd: String = "",
    val nativeAd: String = "",
    val exitBannerAd: String = "",
    val exitNativeAd: String = ""
) {
    class Builder {
        private var config = AdManagerConfiguration()

        fun bannerAd(id: String) = apply { config = config.copy(bannerAd = id) }
        fun interstitialAd(id: String) = apply { config = config.copy(interstitialAd = id) }
        fun rewardedAd(id: String) = apply { config = config.copy(rewardedAd = id) }
        fun nativeAd(id: String) = apply { config = config.copy(nativeAd = id) }
        fun exitBannerAd(id: String) = apply { config = config.copy(exitBannerAd = id) }
        fun exitNativeAd(id: String) = apply { config = config.copy(exitNativeAd = id) }

        /**
         * Returns the current snapshot; later setter calls make new copies, so a configuration
         * already built does not change.
         */
        fun build() = config
    }
}
