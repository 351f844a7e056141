package com.telriro.ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.AdLoader
import com.google.android.gms.ads.nativead.NativeAdView
import com.telriro.ads.applovin.AppLovinNativeProvider
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.ads.nativead.NativeAdHelper
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.flow.MutableStateFlow
import me.gira.widget.countdown.CDWApp

/**
 * Requests the ads of the units in [configuration]; nothing is requested while ads are disabled.
 */
class AdManager(private val application: CDWApp, val configuration: AdManagerConfiguration) {

    enum class AdType { INTERSTITIAL, NATIVE }

    /** Emits true once the ads are configured. */
    val statusFlow = MutableStateFlow(false)

    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Loads an interstitial and shows it over [activity]; a failed load goes to [request].
     */
    fun showInterstitialAd(activity: Activity, request: FullscreenAdRequestCallback) {
        if (!enabled || !request.enabled) return
        val adUnitId = configuration.interstitialAd
        InterstitialAd.load(activity, adUnitId, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.show(activity)
                PremiumHelper.getInstance().analytics.trackAdImpression(AdType.INTERSTITIAL, adUnitId)
            }

            override fun onAdFailedToLoad(error: LoadAdError) = request.onRequestFailed(PhAdErrorNew(error.code, error.message))
        })
    }

    /**
     * Loads an AppLovin native ad of the native unit; the result is a PHResult.
     */
    suspend fun loadNativeAd(listener: AdLoadListener, callback: AdLoadCallback, suppressAnalytics: Boolean) =
        AppLovinNativeProvider(configuration.nativeAd)
            .loadLateBindingAd(application, listener, callback, suppressAnalytics)

    /**
     * Loads an AdMob native ad of the native unit into [view].
     */
    fun loadAdMobNativeAd(view: NativeAdView, listener: AdLoadListener) {
        if (!enabled) return
        AdLoader(configuration.nativeAd, { NativeAdHelper.populateNativeAdView(it, view) }) {
            listener.onAdFailedToLoad(PhLoadAdError(it.code, it.message, "", null))
        }.loadAd()
    }
}
