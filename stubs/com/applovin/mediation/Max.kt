// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk) ad, error and revenue callback types.
package com.applovin.mediation

class MaxAdFormat(val label: String)

class MaxAd(val adUnitId: String, val revenue: Double, val networkName: String, val format: MaxAdFormat)

class MaxError(val code: Int, val message: String)

fun interface MaxAdRevenueListener { fun onAdRevenuePaid(ad: MaxAd?) }
