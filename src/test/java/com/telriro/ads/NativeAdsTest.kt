/*
 * Drives native ad loading through the started app's ad manager, with fake SDK loaders whose
 * static fill field decides whether a request returns an ad. listener collects load errors. One
 * test runs the AppLovin path from no fill to fill, and the others check how an AdMob NativeAd is
 * bound into the inflated ph_native_ad layout, both through the ad manager and directly through
 * NativeAdHelper.
 */
package com.telriro.ads

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.android.gms.ads.nativead.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.telriro.ads.applovin.AppLovinNativeAdWrapper
import com.telriro.ads.nativead.NativeAdHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.util.PHResult
import kotlinx.coroutines.runBlocking
import me.gira.widget.countdown.awaitStartup
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class NativeAdsTest {
    private val app = RuntimeEnvironment.getApplication()
    // awaitStartup blocks until app startup has finished and gives the helper that owns the ad
    // manager.
    private val adManager = awaitStartup().adManager
    private val errors = mutableListOf<PhLoadAdError>()
    // Only the failure callback is overridden, so errors holds every load error of the current
    // test.
    private val listener = object : AdLoadListener() {
        override fun onAdFailedToLoad(error: PhLoadAdError) {
            errors += error
        }
    }
    private val callback = object : AdLoadCallback {}

    @After
    fun reset() {
        // The fills are static and shared across tests, so clearing them stops one test's ad from
        // serving the next.
        MaxNativeAdLoader.fill = null
        AdLoader.fill = null
    }

    @Test
    fun appLovinLoadFailsWithoutFillAndReturnsTheFilledAd() {
        // With no fill, the load must report error 204 "No fill" to the listener and return a
        // Failure.
        val failed = runBlocking { adManager.loadNativeAd(listener, callback, false) }
        assertEquals(listOf(PhLoadAdError(204, "No fill", "", null)), errors)
        assertTrue(failed is PHResult.Failure)
        val ad = MaxAd("native_ad_unit", 0.5, "AppLovin", MaxAdFormat("NATIVE"))
        MaxNativeAdLoader.fill = ad
        val result = runBlocking { adManager.loadNativeAd(listener, callback, false) }
        // A successful load wraps the ad together with the loader that produced it, keeping the ad
        // unit id.
        val wrapper = (result as PHResult.Success<*>).value as AppLovinNativeAdWrapper
        assertSame(ad, wrapper.nativeAd)
        assertEquals("native_ad_unit", wrapper.adLoader.adUnitId)
        // Loading with fill also logs a paid_ad_impression event.
        assertTrue(FirebaseAnalytics.getInstance(app).events.any { it.first == "paid_ad_impression" })
    }

    // Inflates with no parent, so the view is not attached anywhere.
    private fun inflate() = LayoutInflater.from(app).inflate(R.layout.ph_native_ad, null) as NativeAdView

    private fun NativeAdView.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun NativeAdView.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun adMobNativeAdFillsTheView() {
        val ad = NativeAd("Title", "Body", "Install", store = "Store", starRating = 4.0, icon = NativeAd.Image(ColorDrawable()))
        AdLoader.fill = ad
        val view = inflate()
        adManager.loadAdMobNativeAd(view, listener)
        // Without an advertiser, the sponsored label shows the store name.
        assertEquals(listOf("Title", "Store", "Body", "Install"), listOf(
            view.text(R.id.native_ad_title), view.text(R.id.native_ad_sponsored_label),
            view.text(R.id.native_ad_body), view.text(R.id.native_ad_call_to_action)
        ))
        assertSame(view.storeView, view.findViewById(R.id.native_ad_sponsored_label))
        // The rating bar and icon are shown because the ad has a star rating and an icon, and the
        // content layout is shown.
        assertTrue(view.visible(R.id.rating_bar) && view.visible(R.id.native_ad_icon) && view.visible(R.id.native_ad_layout))
        // After binding, the progress layout is hidden and the view holds the ad.
        assertTrue(!view.visible(R.id.progress_layout) && view.nativeAd === ad)
    }

    @Test
    fun advertiserWinsOverStoreAndMissingRatingAndIconAreHidden() {
        val view = inflate()
        // This ad has an advertiser and a store but no call to action, rating or icon.
        NativeAdHelper.populateNativeAdView(NativeAd("Title", "Body", null, store = "Store", advertiser = "Maker"), view)
        assertEquals("Maker", view.text(R.id.native_ad_sponsored_label))
        assertSame(view.advertiserView, view.findViewById(R.id.native_ad_sponsored_label))
        // Missing rating and icon hide their views, and the null call to action hides its button.
        assertTrue(!view.visible(R.id.rating_bar) && !view.visible(R.id.native_ad_icon))
        assertTrue(!view.visible(R.id.native_ad_call_to_action))
    }
}
