/*
 * Bridges AppLovin native ad callbacks into a suspended coroutine and resumes it with a PHResult.
 * On success the ad is wrapped together with its loader. On failure the error is first reported to
 * the AdLoadListener, and then the coroutine resumes with a Failure.
 */
package com.telriro.ads.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.telriro.ads.AdLoadCallback
import com.telriro.ads.AdLoadListener
import com.telriro.ads.PhLoadAdError
import com.telriro.premiumhelper.util.PHResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AppLovinNativeAdListener(
    val loadCallback: AdLoadCallback,
    val nativeAdLoader: MaxNativeAdLoader,
    val adListener: AdLoadListener,
    val continuation: CancellableContinuation<Any?>
) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd?) {
        // Resumes the waiting loadLateBindingAd with the loaded ad and its loader.
        if (continuation.isActive) {
            continuation.resume(
                ad?.let { PHResult.Success(AppLovinNativeAdWrapper(nativeAdLoader, it)) }
                    ?: PHResult.Failure(IllegalStateException("No native ad"))
            )
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // A null error becomes code -1 with an empty message, and responseInfo is always empty.
        val loadError = PhLoadAdError(
            code = error?.code ?: -1,
            message = error?.message ?: "",
            responseInfo = "",
            cause = null
        )
        adListener.onAdFailedToLoad(loadError)
        if (continuation.isActive) {
            continuation.resume(PHResult.Failure(IllegalStateException(error?.message)))
        }
    }

    override fun onNativeAdClicked(ad: MaxAd?) {

    }

    override fun onNativeAdExpired(ad: MaxAd?) {

    }
}
