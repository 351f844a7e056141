/*
 * Checks how analytics data is forwarded: the user id and event parameters are cut to length for
 * Firebase, ad revenue comes from the AppLovin listener and AdMob paid events, and Singular
 * receives ad and purchase revenue only when singular_enabled is on. Every fake keeps its records
 * in static lists, which reset clears after each test.
 */
package com.telriro.premiumhelper

import android.os.Bundle
import app.callbacks.MultiplexedCallback
import com.android.billingclient.api.*
import com.applovin.mediation.*
import com.google.android.gms.ads.*
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.singular.sdk.Singular
import com.telriro.ads.*
import com.telriro.ads.applovin.AppLovinRevenueListener
import me.gira.widget.countdown.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val app = RuntimeEnvironment.getApplication() as CDWApp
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

    // The first await makes sure startup has finished before the flag changes, and onCreate then
    // runs startup again with Singular on.
    private fun startWithSingular() {
        awaitStartup()
        FirebaseRemoteConfig.getInstance().values["singular_enabled"] = "true"
        app.onCreate()
        awaitStartup()
    }

    // Returns the parameter bundles of all logged events with the given name, in logging order.
    private fun events(name: String) = FirebaseAnalytics.getInstance(app).events.filter { it.first == name }.map { it.second }

    @Test
    fun firebaseGetsTheUserIdAndEventsCut() {
        val analytics = awaitStartup().analytics
        analytics.setUserId("u".repeat(40))
        // A 40-character user id is cut to 36 characters.
        assertEquals("u".repeat(36), FirebaseAnalytics.getInstance(app).userId)
        analytics.logEvent("Test_event", Bundle().apply { putString("text", "t".repeat(150)); putInt("count", 150) })
        val params = events("Test_event").single()
        // A 150-character string parameter is cut to 100, while the int keeps its value of 150.
        assertEquals(100 to 150, params.getString("text")!!.length to params.getInt("count"))
    }

    @Test
    fun adRevenueIsTrackedAndReportedToSingular() {
        startWithSingular()
        // Two AppLovin revenue calls with each flag value, then AdMob paid events for one view
        // with a response adapter and one without.
        AppLovinRevenueListener(false, listener).onAdRevenuePaid(ad)
        AppLovinRevenueListener(true, listener).onAdRevenuePaid(ad)
        val banner = AdView(app).apply { responseInfo = ResponseInfo("com.example.Adapter") }
        for (view in listOf(banner, AdView(app))) MultiplexedCallback(0, "banner_ad_unit", view).onPaidEvent(AdValue(1_500_000, "EUR"))
        // Of these four callbacks, exactly one logs Ad_impression.
        assertEquals(1, events("Ad_impression").size)
        val revenue = events("paid_ad_impression")
        // AdValue is in micros, so 1_500_000 becomes 1.5; AppLovin passes its 0.25 through.
        assertEquals(listOf(0.25f, 0.25f, 1.5f, 1.5f), revenue.map { it.getFloat("value") })
        assertEquals(listOf("applovin", "applovin", "admob", "admob"), revenue.map { it.getString("mediation") })
        assertEquals(listOf("AppLovin", "AppLovin", "AdMob", "AdMob"), Singular.adRevenues.map { it.getString("ad_platform") })
        // A view without response info reports the literal string "null" as network name.
        assertEquals(listOf("com.example.Adapter", "null"), Singular.adRevenues.drop(2).map { it.getString("ad_network_name") })
        assertEquals(0.25, Singular.adRevenues[0].getDouble("ad_revenue"), 1e-6)
    }

    @Test
    fun purchasesAndRevenueReachSingularOnlyWhenItIsOn() {
        // 4_990_000 micros is the 4.99 expected in the revenue below.
        val phase = ProductDetails.PricingPhase(4_990_000, "USD")
        BillingClient.products += ProductDetails("premium", "subs", subscriptionOfferDetails =
            listOf(ProductDetails.SubscriptionOfferDetails(ProductDetails.PricingPhases(listOf(phase)))))
        BillingClient.purchases += Purchase(listOf("premium"), "token", "order-1", 0L)
        awaitStartup()
        AppLovinRevenueListener(false, listener).onAdRevenuePaid(ad)
        // Before Singular is enabled, neither ad nor purchase revenue reaches it.
        assertTrue(Singular.adRevenues.isEmpty() && Singular.revenues.isEmpty())
        startWithSingular()
        // Purchase revenue arrives asynchronously, so this polls for up to 10 seconds before
        // asserting.
        val deadline = System.currentTimeMillis() + 10_000
        while (Singular.revenues.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // The first three fields are currency, amount and order id.
        assertEquals(listOf("USD", 4.99, "order-1"), Singular.revenues.removeAt(0).take(3))
    }
}
