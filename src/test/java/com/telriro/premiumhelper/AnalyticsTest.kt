package com.telriro.premiumhelper

import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.singular.sdk.Singular
import com.telriro.ads.AdLoadListener
import com.telriro.ads.PhLoadAdError
import com.telriro.ads.applovin.AppLovinRevenueListener
import app.callbacks.MultiplexedCallback
import me.gira.widget.countdown.CDWApp
import me.gira.widget.countdown.awaitStartup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val app = RuntimeEnvironment.getApplication() as CDWApp
    private val firebase get() = FirebaseAnalytics.getInstance(app)
    private val listener = object : AdLoadListener() {
        override fun onAdFailedToLoad(error: PhLoadAdError) {}
    }
    private val ad = MaxAd("native_ad_unit", 0.25, "AppLovin", MaxAdFormat("NATIVE"))

    @After
    fun reset() {
        FirebaseRemoteConfig.getInstance().values.clear()
        BillingClient.purchases.clear()
        BillingClient.products.clear()
        Singular.adRevenues.clear()
        Singular.revenues.clear()
    }

    private fun startWithSingular(): PremiumHelper {
        awaitStartup()
        FirebaseRemoteConfig.getInstance().values["singular_enabled"] = "true"
        app.onCreate()
        return awaitStartup()
    }

    private fun events(name: String) = firebase.events.filter { it.first == name }.map { it.second }

    @Test
    fun firebaseGetsTheUserIdAndEventsCut() {
        val analytics = awaitStartup().analytics
        analytics.setUserId("u".repeat(40))
        assertEquals("u".repeat(36), firebase.userId)
        analytics.r("Test_event", Bundle().apply { putString("text", "t".repeat(150)); putInt("count", 150) })
        val params = events("Test_event").single()
        assertEquals(100, params.getString("text")!!.length)
        assertEquals(150, params.getInt("count"))
    }

    @Test
    fun appLovinRevenueIsTrackedAndReportedToSingular() {
        startWithSingular()
        AppLovinRevenueListener(false, listener).onAdRevenuePaid(ad)
        AppLovinRevenueListener(true, listener).onAdRevenuePaid(ad)
        assertEquals(1, events("Ad_impression").size)
        val revenue = events("paid_ad_impression")
        assertEquals(2, revenue.size)
        assertEquals(0.25f, revenue[0].getFloat("value"))
        assertEquals("applovin", revenue[0].getString("mediation"))
        assertEquals(2, Singular.adRevenues.size)
        assertEquals("AppLovin", Singular.adRevenues[0].getString("ad_platform"))
        assertEquals(0.25, Singular.adRevenues[0].getDouble("ad_revenue"), 1e-6)
    }

    @Test
    fun adMobBannerPaidEventIsTrackedAsAdMob() {
        startWithSingular()
        val banner = AdView(app).apply { responseInfo = ResponseInfo("com.example.Adapter") }
        MultiplexedCallback(0, "banner_ad_unit", banner).onPaidEvent(AdValue(1_500_000, "EUR"))
        val params = events("paid_ad_impression").single()
        assertEquals("com.example.Adapter", params.getString("network"))
        assertEquals(1.5f, params.getFloat("value"))
        assertEquals("AdMob", Singular.adRevenues.single().getString("ad_platform"))
    }

    @Test
    fun purchasesAreReportedToSingularOnlyWhenItIsOn() {
        val phase = ProductDetails.PricingPhase(4_990_000, "USD")
        BillingClient.products += ProductDetails(
            "premium", "subs",
            subscriptionOfferDetails = listOf(ProductDetails.SubscriptionOfferDetails(ProductDetails.PricingPhases(listOf(phase))))
        )
        BillingClient.purchases += Purchase(listOf("premium"), "token", "order-1", 0L)
        AppLovinRevenueListener(false, listener).onAdRevenuePaid(ad)
        awaitStartup()
        assertTrue(Singular.adRevenues.isEmpty() && Singular.revenues.isEmpty())
        startWithSingular()
        val deadline = System.currentTimeMillis() + 10_000
        while (Singular.revenues.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf("USD", 4.99, "order-1"), Singular.revenues.first().take(3))
    }
}
