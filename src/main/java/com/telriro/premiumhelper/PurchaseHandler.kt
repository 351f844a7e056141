/*
 * Queries subscription and in-app purchases from the billing client, pairs each with the first
 * BillingClient.products entry whose id it lists (null if none), and emits the combined result on
 * a flow that replays one value. hasActivePurchase reads that replayed value, so it reflects only
 * the latest refresh.
 */
package com.telriro.premiumhelper

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** A purchase the user owns now. */
data class ActivePurchase(val orderId: String?, val productDetails: ProductDetails?)

/** The purchases found by one billing query. */
data class PurchaseResult(val activePurchases: List<ActivePurchase>?)

/**
 * Asks the billing client for the user's purchases; every answer is emitted on [purchaseResults].
 */
class PurchaseHandler(context: Context) {
    private val billingClient = BillingClient(context)
    val purchaseResults = MutableSharedFlow<PurchaseResult>(replay = 1)

    /**
     * False before the first refresh, when activePurchases is null, or when the list is empty.
     */
    fun hasActivePurchase() = purchaseResults.replayCache.lastOrNull()?.activePurchases?.isNotEmpty() == true

    suspend fun refresh(): PurchaseResult {
        val purchases = query("subs") + query("inapp")
        val result = PurchaseResult(purchases.map { purchase ->
            ActivePurchase(purchase.orderId, BillingClient.products.firstOrNull { it.productId in purchase.products })
        })
        purchaseResults.emit(result)
        return result
    }

    /**
     * Suspends until the asynchronous billing callback delivers the purchase list for the given
     * type.
     */
    private suspend fun query(type: String) = suspendCancellableCoroutine<List<Purchase>> { continuation ->
        billingClient.queryPurchasesAsync(type) { _, purchases -> continuation.resume(purchases) }
    }
}
