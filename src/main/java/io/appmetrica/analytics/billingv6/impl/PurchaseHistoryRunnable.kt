/*
 * Turns a purchase-history response into BillingInfo entries keyed by product id, then asks the
 * update policy which entries need updating. When the policy returns none, everything goes to t.a.
 * Otherwise a listener is added to a.e.c and a runnable carrying the selected ids is posted to the
 * UI executor. Only response code 0 with a non-null list is processed, and a.e.a(a) runs at the
 * end in every case.
 */
package io.appmetrica.analytics.billingv6.impl

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import io.appmetrica.analytics.billinginterface.internal.BillingInfo
import io.appmetrica.analytics.billinginterface.internal.ProductType
import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable

class PurchaseHistoryRunnable constructor(
    purchaseHandler: p,
    billingResult: BillingResult,
    purchaseHistory: MutableList<PurchaseHistoryRecord>?,
) : SafeRunnable() {

    @JvmField
    val a: p
    @JvmField
    val b: BillingResult
    @JvmField
    val c: MutableList<PurchaseHistoryRecord>?

    init {
        a = purchaseHandler
        b = billingResult
        c = purchaseHistory
    }

    override fun runSafety() {
        // Code 0 is the billing library's OK response. A failed response or a null history skips
        // the whole collection step.
        if (b.getResponseCode() == 0 && c != null) {
            val billingInfoWrapperMap: MutableMap<String, BillingInfo> = mutableMapOf()
            val recordIterator: Iterator<*> = c.iterator()

            while (recordIterator.hasNext()) {
                val record = recordIterator.next() as PurchaseHistoryRecord

                val productIterator: Iterator<*> = record.products.iterator()

                while (productIterator.hasNext()) {
                    val productId = productIterator.next() as String
                    // Each product id in a record gets its own entry, sharing that record's token
                    // and time. The type comes from the handler's a.d string: "inapp" maps to
                    // INAPP, "subs" maps to SUBS, and anything else maps to UNKNOWN.
                    val billingInfo = BillingInfo(
                        if (a.d == "inapp") ProductType.INAPP else (if (a.d == "subs") ProductType.SUBS else ProductType.UNKNOWN),
                        productId,
                        record.purchaseToken,
                        record.purchaseTime,
                        0L
                    )
                    // When the same id appears in several records, the last one wins. For example,
                    // records A(token1) then A(token2) leave A→token2.
                    billingInfoWrapperMap[billingInfo.productId] = billingInfo
                }
            }

            val billingInfoToUpdate = a.c.updatePolicy.getBillingInfoToUpdate(
                a.a,
                billingInfoWrapperMap,
                a.c.billingInfoManager
            )
            if (billingInfoToUpdate.isEmpty()) {
                t.a(
                    billingInfoWrapperMap,
                    billingInfoToUpdate,
                    a.d,
                    a.c.billingInfoManager
                )
            } else {
                val skus: MutableList<String> = billingInfoToUpdate.keys.toMutableList()
                val callback = m(billingInfoWrapperMap, billingInfoToUpdate, a)
                val listener = k_2(
                    a.d,
                    a.b,
                    a.c,
                    callback,
                    c,
                    a.e
                )
                // The listener is added before the runnable is handed to the executor.
                a.e.c.add(listener)
                a.c.getUiExecutor().execute(
                    o_2(a, skus, listener)
                )
            }
        }

        // This also runs after a failed or null response.
        a.e.a(a)
    }
}
