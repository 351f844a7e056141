// Stand-in for the Google Mobile Ads SDK's native ads: the ad's assets, the view that shows them, and a
// loader that fails with no fill unless a test's own call sets fill.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.LoadAdError

class NativeAd(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
    val store: String? = null,
    val advertiser: String? = null,
    val starRating: Double? = null,
    val icon: Image? = null
) {
    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener { fun onNativeAdLoaded(ad: NativeAd) }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var headlineView: View? = null
    var storeView: View? = null
    var advertiserView: View? = null
    var bodyView: View? = null
    var starRatingView: View? = null
    var iconView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null
    var nativeAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}

class AdLoader(
    private val adUnitId: String,
    private val onLoaded: NativeAd.OnNativeAdLoadedListener,
    private val onFailed: (LoadAdError) -> Unit
) {
    fun loadAd() {
        fill?.let { onLoaded.onNativeAdLoaded(it) } ?: onFailed(LoadAdError(3, "No fill."))
    }

    companion object {
        /** The ad every load delivers; none unless a test sets it. */
        @JvmField
        var fill: NativeAd? = null
    }
}
