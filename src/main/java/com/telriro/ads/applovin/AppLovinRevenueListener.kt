/*
 * Reports paid ad revenue to PremiumHelper analytics, and also logs a native impression unless
 * analytics are suppressed.
 */
package com.telriro.ads.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.telriro.ads.AdLoadListener
import com.telriro.ads.AdManager
import com.telriro.premiumhelper.PremiumHelper

internal class AppLovinRevenueListener(
    private val suppressAnalytics: Boolean,
    adListener: AdLoadListener,
) : MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd?) {
        if (!suppressAnalytics) {
            PremiumHelper.getInstance().analytics.trackAdImpression(AdManager.AdType.NATIVE, null)
        }

        // Revenue is tracked whatever suppressAnalytics is set to; only the impression event is
        // skipped.
        PremiumHelper.getInstance().analytics.trackRevenue(AppLovinRevenueHelper.toBundle(ad!!))
    }
}
