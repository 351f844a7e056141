/*
 * Sends ad revenue and subscription purchases to the Singular SDK, but only when the
 * configuration's singularEnabled flag is on; each public entry point checks that flag and logs
 * and returns otherwise. initialize reads the user id and keys on a background coroutine, starts
 * the SDK, and only then launches a second coroutine that keeps collecting purchase results.
 * onPaidAdImpression turns one impression Bundle into a single ad revenue event.
 */
package com.telriro.premiumhelper.util

import android.content.Context
import android.os.Bundle
import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData
import com.singular.sdk.SingularConfig
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

object SingularUtils {

     @JvmStatic
     fun initialize(context: Context) {
        val premiumHelper = PremiumHelper.getInstance()
        if (!premiumHelper.configuration.get(Configuration.singularEnabled)) {
            Timber.tag("SingularUtils").e("SingularUtils:initialize: Singular disabled") ; return
        }
        // Setup is asynchronous, so initialize returns before Singular.init has run.
        CoroutineScope(Dispatchers.Default).launch {
            val customUserId = PremiumHelper.getInstance().userIdProvider.getUserId()
            val apiKey = context.getString(R.string.ph_singular_api_key)
            val secretKey = context.getString(R.string.ph_singular_secret_key)

            val config = SingularConfig(apiKey, secretKey).withCustomUserId(customUserId)
            Singular.init(context, config)

            // Purchase collection starts only after Singular.init, and in its own coroutine, so
            // the setup coroutine can finish while collection goes on.
            CoroutineScope(Dispatchers.Default).launch { onPurchase() }
        }
    }

    @JvmStatic
    fun onPaidAdImpression(params: Bundle) {
        val premiumHelper = PremiumHelper.getInstance()
        if (!premiumHelper.configuration.get(Configuration.singularEnabled)) {
            Timber.tag("SingularUtils").e("SingularUtils:onPaidAdImpression: Singular disabled") ; return
        }

        // The value is used only when stored as a Float (0.25f becomes 0.25); any other type gives
        // null and no event is sent.
        val eventValue = params.get("value") ?. let { it as? Float } ?. toDouble()
        // A missing key gives the string "null", because toString works on a null Any?.
        val currency = (params.get("currency") as Any?).toString()
        val adUnit = (params.get("adunitid") as Any?).toString()
        val network = (params.get("network") as Any?).toString()
        val mediation = (params.get("mediation") as Any?).toString()
        val format = params.get("ad_format")

        // Any other mediation value, including a missing one, is reported as AdMob.
        val adPlatform = if(mediation.equals("applovin", ignoreCase = true))
            SingularAdPlatform.APPLOVIN.type else SingularAdPlatform.ADMOB.type

        val adData = eventValue?.let { SingularAdData(adPlatform, currency, it).apply{
            withAdUnitId(adUnit)
            withNetworkName(network)
            if (format != null) withAdType(format.toString())
            put("premium_helper_version", "4.6.0-mintegral-consent")
        }}

        adData?.let { Singular.adRevenue(it) }
    }
    @Suppress("LABEL_NAME_CLASH")
    private suspend fun onPurchase() {
        // Each emitted result reports at most its first active purchase.
        PremiumHelper.getInstance().purchaseHandler.purchaseResults.collect { result ->
            result.activePurchases?.firstOrNull() ?. let {
            // Takes the last pricing phase of the first offer, so a trial phase followed by a paid
            // phase reports the paid price.
            val price = it.productDetails?.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.lastOrNull()
             val currencyCode = price?.priceCurrencyCode
            // Micros become currency units: 4990000 gives 4.99.
            val priceValue = price?.priceAmountMicros?.toDouble()?.div(1_000_000)

            // The purchase is skipped when either the price or the currency is missing.
            if(priceValue != null && currencyCode != null)
                Singular.revenue(currencyCode, priceValue, it.orderId, mapOf("premium_helper_version" to "4.6.0-mintegral-consent"))
            }
        }
    }

    enum class SingularAdPlatform(val type: String) { ADMOB ("AdMob"), APPLOVIN ("AppLovin") }
}
