package com.telriro.premiumhelper

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProxyBillingActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity

fun Activity.isAdActivity(): Boolean = when (this) {
    is AdActivity -> true
    is AppLovinFullscreenActivity -> true
    is AudienceNetworkActivity -> true
    else -> false
}

/**
 * Billing, relaunch and fullscreen ad screens always get false.
 */
fun Activity.shouldShowRateOrAd(): Boolean = when {
    this is ProxyBillingActivity -> false
    this is RelaunchPremiumActivity -> false
    isAdActivity() -> false
    // Only AppCompatActivity reaches the rate check, which gives false when the rate helper can
    // show now.
    this is AppCompatActivity && PremiumHelper.getInstance().rateHelper.canShowNow(this) -> false
    else -> true
}
