/*
 * Checks when interstitials are requested, counting requests on the fake InterstitialAd.requests
 * list. The helper comes from awaitStartup and the list is cleared right after, so only requests
 * made by each test count. Tests open activities with Robolectric to trigger the lifecycle hooks
 * that show ads.
 */
package com.telriro.premiumhelper

import android.app.Activity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telriro.ads.PhAdError
import com.telriro.ads.PhFullScreenContentCallback
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import me.gira.widget.countdown.CDWApp
import me.gira.widget.countdown.MainActivity
import me.gira.widget.countdown.activities.SettingsActivity
import me.gira.widget.countdown.awaitStartup
import me.gira.widget.countdown.buyPremium
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val helper = awaitStartup().also { InterstitialAd.requests.clear() }

    @After
    fun reset() = FirebaseRemoteConfig.getInstance().values.clear()

    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    @Test
    fun interstitialIsRequestedOnceOnTheNextActivityOnly() {
        val current = open(MainActivity::class.java)
        // Each skipped activity is opened after a fresh arm, and none of them may cause a request.
        for (skipped in listOf(AdActivity::class.java, RelaunchPremiumActivity::class.java)) {
            Premium.Ads.showInterstitialAdOnNextActivity(current)
            open(skipped)
        }
        assertEquals(0, InterstitialAd.requests.size)
        // Arming once and then opening two MainActivities gives exactly one request, for the
        // interstitial unit, so the arm is used up by the first.
        Premium.Ads.showInterstitialAdOnNextActivity(current)
        open(MainActivity::class.java)
        open(MainActivity::class.java)
        assertEquals(listOf("interstitial_ad_unit"), InterstitialAd.requests)
    }

    @Test
    fun failedRequestReachesCallbackAndNothingIsRequestedWithoutAds() {
        val errors = mutableListOf<PhAdError>()
        val callback = object : PhFullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(error: PhAdError) {
                errors += error
            }
        }
        val activity = open(MainActivity::class.java)
        helper.showInterstitialAd(activity, callback, false)
        // The fake has no fill, so the callback gets a no-fill error; this makes the single
        // request that stays counted.
        assertEquals(listOf(PhAdError(InterstitialAd.ERROR_CODE_NO_FILL)), errors)
        // After a purchase, and again after ads_enabled is set to false and startup runs again
        // through onCreate, showing requests nothing, so the total stays at one.
        buyPremium(helper)
        helper.showInterstitialAd(activity, callback, false)
        FirebaseRemoteConfig.getInstance().values["ads_enabled"] = "false"
        (RuntimeEnvironment.getApplication() as CDWApp).onCreate()
        awaitStartup().showInterstitialAd(activity, callback, false)
        assertEquals(1, InterstitialAd.requests.size)
    }

    @Test
    fun happyMomentShowsInterstitialOnceRatedButNothingOverRelaunch() {
        val settings = open(SettingsActivity::class.java)
        // Finishing the settings screen marks the happy moment as shown.
        settings.finish()
        assertTrue(helper.configuration.isHappyMomentShown)
        // Even with a negative rate answer and the relaunch screen in between, the whole flow
        // yields exactly one request.
        open(RelaunchPremiumActivity::class.java)
        helper.preferences.saveRateAnswer("negative")
        settings.finish()
        open(MainActivity::class.java)
        assertEquals(1, InterstitialAd.requests.size)
    }
}
