/*
 * Loads one AppLovin native ad by suspending until the attached native ad listener resumes the
 * continuation with a PHResult.
 */
package com.telriro.ads.applovin

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.telriro.ads.AdLoadCallback
import com.telriro.ads.AdLoadListener
import com.telriro.premiumhelper.util.PHResult
import kotlinx.coroutines.suspendCancellableCoroutine
import me.gira.widget.countdown.CDWApp
import kotlin.coroutines.resume

class AppLovinNativeProvider(val adUnitId: String) {
    suspend fun loadLateBindingAd(
        context: CDWApp,
        adListener: AdLoadListener,
        loadCallback: AdLoadCallback,
        suppressAnalytics: Boolean
    ) = suspendCancellableCoroutine<Any?> { continuation ->
        try {
            // The revenue and native ad listeners are attached before loadAd, so the load's
            // callbacks reach them.
            val adLoader = MaxNativeAdLoader(adUnitId, context)
            adLoader.setRevenueListener(
                AppLovinRevenueListener(suppressAnalytics, adListener)
            )
            adLoader.setNativeAdListener(
                AppLovinNativeAdListener(loadCallback, adLoader, adListener, continuation)
            )
            adLoader.loadAd()
        } catch (e: Exception) {
            // If building or starting the loader throws, the exception comes back as a Failure
            // result instead of escaping the suspend call.
            if (continuation.isActive) {
                continuation.resume(PHResult.Failure(e))
            }
        }
    }
}
