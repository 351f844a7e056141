// Stand-in for Google Play Billing (com.android.billingclient:billing): a local store front whose account
// holds no purchase until a test adds one to BillingClient.purchases.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

/**
 * A local store front. Purchases and product details come from the shared lists in BillingClient's
 * companion, filtered by product type, and every answer carries result code OK.
 */
class BillingResult(private val responseCode: Int, val debugMessage: String = "") {
    fun getResponseCode(): Int = responseCode
}

data class Purchase(
    val products: List<String>,
    val purchaseToken: String,
    val orderId: String?,
    val purchaseTime: Long,
    val isAutoRenewing: Boolean = false,
    val originalJson: String = "{}"
)

data class PurchaseHistoryRecord(
    val products: List<String>,
    val purchaseToken: String,
    val purchaseTime: Long,
    val quantity: Int = 1,
    val signature: String = ""
)

data class ProductDetails(
    val productId: String,
    val productType: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? = null,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = null
) {
    data class OneTimePurchaseOfferDetails(val priceAmountMicros: Long, val priceCurrencyCode: String)
    data class SubscriptionOfferDetails(val pricingPhases: PricingPhases)
    data class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    data class PricingPhase(val priceAmountMicros: Long, val priceCurrencyCode: String)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(result: BillingResult, records: MutableList<PurchaseHistoryRecord>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>)
}

class BillingClient(val context: Context) {
    /**
     * Ready as soon as it is built, with no startConnection call. In Play Billing a client is not
     * ready until its connection is set up.
     */
    private var ready = true

    fun isReady(): Boolean = ready

    fun endConnection() {
        ready = false
    }

    fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) {
        val owned = purchases.filter { p -> products.any { it.productType == productType && it.productId in p.products } }
        listener.onQueryPurchasesResponse(BillingResult(OK), owned.toMutableList())
    }

    fun queryProductDetailsAsync(productIds: List<String>, productType: String, listener: ProductDetailsResponseListener) {
        listener.onProductDetailsResponse(
            BillingResult(OK),
            products.filter { it.productType == productType && it.productId in productIds }
        )
    }

    companion object {
        const val OK = 0

        /** The products the store sells. */
        @JvmField
        val products = mutableListOf<ProductDetails>()

        /** What the user has bought: empty, unless a test adds a purchase. */
        @JvmField
        val purchases = mutableListOf<Purchase>()
    }
}

class ProxyBillingActivity : Activity()
