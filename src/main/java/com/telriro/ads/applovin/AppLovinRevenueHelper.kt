package com.telriro.ads.applovin

import android.os.Bundle
import com.applovin.mediation.MaxAd

object AppLovinRevenueHelper {
    /**
     * The paid-revenue Bundle of [ad], as Analytics.trackRevenue and SingularUtils read it.
     */
    @JvmStatic
    fun toBundle(ad: MaxAd) = Bundle().apply {
        putFloat("value", ad.revenue.toFloat())
        // MAX reports revenue in US dollars.
        putString("currency", "USD")
        putString("adunitid", ad.adUnitId)
        putString("network", ad.networkName)
        putString("mediation", "applovin")
        putString("ad_format", ad.format.label)
    }
}
