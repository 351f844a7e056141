// Stand-in for the Google Mobile Ads SDK's InterstitialAd: every load is recorded and fails with no fill,
// unless a test's own call sets fill.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(ad: InterstitialAd)

    abstract fun onAdFailedToLoad(error: LoadAdError)
}

class InterstitialAd private constructor(val adUnitId: String) {
    var shownIn: Activity? = null

    fun show(activity: Activity) {
        shownIn = activity
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3

        /** Ad unit ids of every load, in order. */
        @JvmField
        val requests = mutableListOf<String>()

        /** Whether loads fill; no ad fills unless a test sets this. */
        @JvmField
        var fill = false

        @JvmStatic
        fun load(context: Context, adUnitId: String, callback: InterstitialAdLoadCallback) {
            requests += adUnitId
            if (fill) callback.onAdLoaded(InterstitialAd(adUnitId))
            else callback.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No fill."))
        }
    }
}
