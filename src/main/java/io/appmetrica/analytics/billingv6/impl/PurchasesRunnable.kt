/*
 * Builds ProductInfo records by joining three sources on product id: the current purchases in this
 * result, the history records in a.c, and the product details in a.d. A details entry gives a
 * record only when its id has a history record and its type is "inapp" or "subs". The records go
 * to the billing info sender, then a.b is invoked. a.e.a(a) runs whatever the response code.
 */
package io.appmetrica.analytics.billingv6.impl

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import io.appmetrica.analytics.billinginterface.internal.ProductInfo
import io.appmetrica.analytics.billinginterface.internal.ProductType
import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable

class PurchasesRunnable constructor(
    detailsHandler: r_2,
    billingResult: BillingResult,
    purchases: MutableList<out Purchase>,
) : SafeRunnable() {

    @JvmField
    val a: r_2
    @JvmField
    val b: BillingResult
    @JvmField
    val c: MutableList<out Purchase>

    init {
        a = detailsHandler
        b = billingResult
        c = purchases
    }

    override fun runSafety() {
        // A non-zero code skips both sending and a.b, but still reaches the final a.e.a(a).
        if (b.getResponseCode() == 0) {
            val purchaseMap: MutableMap<String, Purchase> = mutableMapOf()
            val purchaseIterator: Iterator<*> = c.iterator()

            while (purchaseIterator.hasNext()) {
                val purchase = purchaseIterator.next() as Purchase
                val productIterator: Iterator<*> = purchase.products.iterator()

                while (productIterator.hasNext()) {
                    val sku = productIterator.next() as String
                    // A purchase covering several products is mapped under each of them. When an
                    // id repeats, a later purchase replaces an earlier one.
                    purchaseMap[sku] = purchase
                }
            }

            val variantPurchases = a.c
            val variantPurchaseMap: MutableMap<String, PurchaseHistoryRecord> = mutableMapOf()
            var itemIterator: Iterator<*> = variantPurchases.iterator()

            while (itemIterator.hasNext()) {
                val purchase = itemIterator.next() as PurchaseHistoryRecord
                var variantIterator: Iterator<*> = purchase.products.iterator()

                while (variantIterator.hasNext()) {
                    val variantSku = variantIterator.next() as String
                    // The history map is built the same way, so the last record for an id wins.
                    variantPurchaseMap[variantSku] = purchase
                }
            }

            val details = a.d
            val productInfos: MutableList<ProductInfo> = mutableListOf()
            itemIterator = details.iterator()

            while (itemIterator.hasNext()) {
                val skuDetailsItem = itemIterator.next() as ProductDetails
                // Details with no history record produce nothing. For example, with details for X
                // and Y but history only for X, only X is reported.
                val variantPurchaseInfo = variantPurchaseMap[skuDetailsItem.productId]
                var productInfo: ProductInfo? = null
                if (variantPurchaseInfo != null) {
                    // The current purchase can be absent. In that case auto-renewing falls back to
                    // false and the JSON to "{}".
                    val purchase = purchaseMap[skuDetailsItem.productId]
                    when (skuDetailsItem.productType) {
                        "inapp" -> {
                            // The in-app price and currency come from the one-time offer details,
                            // or 0 micros and "" if there is no offer. Quantity, signature, token
                            // and time come from the history record.
                            productInfo = ProductInfo(
                                if (skuDetailsItem.productType == "inapp") ProductType.INAPP else (if (skuDetailsItem.productType == "subs") ProductType.SUBS else ProductType.UNKNOWN),
                                skuDetailsItem.productId,
                                variantPurchaseInfo.quantity,
                                skuDetailsItem.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L,
                                skuDetailsItem.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "",
                                0L,
                                null,
                                1,
                                null,
                                variantPurchaseInfo.signature,
                                variantPurchaseInfo.purchaseToken,
                                variantPurchaseInfo.purchaseTime,
                                purchase?.isAutoRenewing ?: false,
                                purchase?.originalJson ?: "{}"
                            )
                        }
                        "subs" -> {
                            // Subscription records are built with price 0 and an empty currency.
                            productInfo = ProductInfo(
                                if (skuDetailsItem.productType == "inapp") ProductType.INAPP else (if (skuDetailsItem.productType == "subs") ProductType.SUBS else ProductType.UNKNOWN),
                                skuDetailsItem.productId,
                                variantPurchaseInfo.quantity,
                                0L,
                                "",
                                0L,
                                null,
                                1,
                                null,
                                variantPurchaseInfo.signature,
                                variantPurchaseInfo.purchaseToken,
                                variantPurchaseInfo.purchaseTime,
                                purchase?.isAutoRenewing ?: false,
                                purchase?.originalJson ?: "{}"
                            )
                        }
                    }
                }

                // Product types other than "inapp" and "subs" leave productInfo null, so they are
                // dropped.
                if (productInfo != null) {
                    productInfos.add(productInfo)
                }
            }

            // This is called even when the list is empty.
            a.a.getBillingInfoSender().sendInfo(productInfos)
            a.b.invoke()
        }

        a.e.a(a)
    }
}
