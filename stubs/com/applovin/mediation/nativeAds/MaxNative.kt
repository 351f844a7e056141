// Stand-in for the AppLovin MAX SDK's native ad loader: a load fails with no fill unless a test's own
// call sets fill; a filled load reports the ad and its paid revenue to the listeners it was given.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError

class MaxNativeAdView(context: Context) : FrameLayout(context)

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd?) {}
    open fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {}
    open fun onNativeAdClicked(ad: MaxAd?) {}
    open fun onNativeAdExpired(ad: MaxAd?) {}
}

class MaxNativeAdLoader(val adUnitId: String, val context: Context) {
    private var revenueListener: MaxAdRevenueListener? = null
    private var nativeAdListener: MaxNativeAdListener? = null

    fun setRevenueListener(listener: MaxAdRevenueListener) {
        revenueListener = listener
    }

    fun setNativeAdListener(listener: MaxNativeAdListener) {
        nativeAdListener = listener
    }

    fun loadAd() {
        val ad = fill
        if (ad == null) {
            nativeAdListener?.onNativeAdLoadFailed(adUnitId, MaxError(204, "No fill"))
        } else {
            nativeAdListener?.onNativeAdLoaded(null, ad)
            revenueListener?.onAdRevenuePaid(ad)
        }
    }

    companion object {
        /** The ad every load delivers; none unless a test sets it. */
        @JvmField
        var fill: MaxAd? = null
    }
}
