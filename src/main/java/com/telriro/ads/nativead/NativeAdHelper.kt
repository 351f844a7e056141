/*
 * Fills a Google Mobile Ads NativeAdView from a loaded NativeAd. Each child view is looked up by
 * resource id, given the ad's value and registered on the NativeAdView as the matching asset view.
 * Children whose asset is missing are hidden. The ad layout is then shown and the progress layout
 * hidden, and setNativeAd runs last, after every asset view is registered.
 */
package com.telriro.ads.nativead

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.telriro.premiumhelper.R

object NativeAdHelper {
    /**
     * Update [NativeAdView] contents with a [NativeAd]
     */
    @JvmStatic
    fun populateNativeAdView(nativeAd: NativeAd, view: NativeAdView) {
        val titleView = view.findViewById<TextView>(R.id.native_ad_title)
        titleView.text = nativeAd.headline
        view.headlineView = titleView
        val store = nativeAd.store ?: ""
        val advertiser = nativeAd.advertiser ?: ""
        val sponsoredLabel = view.findViewById<TextView>(R.id.native_ad_sponsored_label)
        // One label serves as store or advertiser: the store wins only when there is no
        // advertiser. For example, store "S" with advertiser "A" shows "A" as advertiserView. With
        // neither, the label is emptied and nothing is registered.
        if (store.isNotEmpty() && advertiser.isEmpty()) {
            sponsoredLabel.text = nativeAd.store
            view.storeView = sponsoredLabel
        } else if (!TextUtils.isEmpty(nativeAd.advertiser)) {
            sponsoredLabel.text = nativeAd.advertiser
            view.advertiserView = sponsoredLabel
        } else {
            sponsoredLabel.text = ""
        }
        val bodyView = view.findViewById<TextView>(R.id.native_ad_body)
        bodyView.text = nativeAd.body
        view.bodyView = bodyView
        val ratingBar = view.findViewById<RatingBar>(R.id.rating_bar)
        // The rating bar is optional in the layout. A null or zero star rating hides it and leaves
        // starRatingView unset.
        if (ratingBar != null) {
            val starRating = nativeAd.starRating?.toFloat() ?: 0f
            if (starRating > 0) {
                ratingBar.visibility = View.VISIBLE
                ratingBar.rating = starRating
                view.starRatingView = ratingBar
            } else {
                ratingBar.visibility = View.GONE
            }
        }
        val mediaView = view.findViewById<MediaView>(R.id.native_ad_media)
        // The icon is handled only when the layout has a MediaView, so a layout without one never
        // touches its icon view.
        if (mediaView != null) {
            view.mediaView = mediaView
            val imageView = view.findViewById<ImageView>(R.id.native_ad_icon)
            if (nativeAd.icon != null) {
                imageView.visibility = View.VISIBLE
                imageView.setImageDrawable(nativeAd.icon!!.drawable)
                view.iconView = imageView
            } else {
                imageView.visibility = View.GONE
            }
        }
        // The button must exist in the layout. Without call-to-action text it is hidden and not
        // registered.
        val actionView = view.findViewById<Button>(R.id.native_ad_call_to_action)
        if (nativeAd.callToAction != null) {
            actionView.visibility = View.VISIBLE
            actionView.text = nativeAd.callToAction
            view.callToActionView = actionView
        } else {
            actionView.visibility = View.GONE
        }
        view.visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.native_ad_layout).visibility = View.VISIBLE
        view.findViewById<FrameLayout>(R.id.progress_layout).visibility = View.GONE
        view.setNativeAd(nativeAd)
    }
}
