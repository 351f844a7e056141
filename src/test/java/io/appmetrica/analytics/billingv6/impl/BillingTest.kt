/*
 * Checks which ProductInfo lists reach the send callback and what BillingInfoManager keeps as
 * purchase-history responses arrive, using products and purchases from BillingClient's shared
 * lists, then pins UpdatePolicyImpl's resend rules at their boundaries.
 */
package io.appmetrica.analytics.billingv6.impl

import com.android.billingclient.api.*
import io.appmetrica.analytics.billinginterface.internal.*
import io.appmetrica.analytics.billinginterface.internal.ProductType.*
import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig
import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager
import io.appmetrica.analytics.coreutils.internal.time.SystemTimeProvider
import java.util.concurrent.Executor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    val now = System.currentTimeMillis(); val store = BillingInfoManager(); val config = BillingConfig(3600, 86400)

    @Test fun historyIsSentWithDetailsThenStored() {
        val sent = mutableListOf<Any>()
        // Both executors run tasks inline, so all work is done before onPurchaseHistoryResponse
        // returns.
        val utils = UtilsProvider(UpdatePolicyImpl(), store, { sent.add(it) }, Executor { it.run() }, Executor { it.run() })
        fun history(type: String, vararg ids: String, time: Long = now, code: Int = 0) = BillingClient(RuntimeEnvironment.getApplication()).also {
            val group = g(it, utils)
            p(config, it, utils, type, group).also { group.c += it }
                .onPurchaseHistoryResponse(BillingResult(code), mutableListOf(PurchaseHistoryRecord(ids.asList(), "t", time, 2, "sig")))
        }
        fun info(type: ProductType, id: String, price: Long = 0, cur: String = "", renew: Boolean = false, json: String = "{}") =
            ProductInfo(type, id, 2, price, cur, 0, null, 1, null, "sig", "t", now, renew, json)
        BillingClient.products += listOf(ProductDetails("a", "inapp", ProductDetails.OneTimePurchaseOfferDetails(99, "EUR")),
            ProductDetails("b", "inapp"), ProductDetails("s", "subs"))
        BillingClient.purchases += Purchase(listOf("a"), "t", null, now, true, "{a}")
        try {
            // x has no product details and z's response has a nonzero code.
            val ready = listOf(history("inapp", "a", "b", "x"), history("subs", "s"), history("subs", "z", code = 6)).map { it.isReady() }
            assertEquals(listOf(listOf(info(INAPP, "a", 99, "EUR", true, "{a}"), info(INAPP, "b")), listOf(info(SUBS, "s"))), sent)
            // x is stored though its info was never sent; the failed z leaves no entry.
            val x = store["x"]!!
            assertTrue(ready == listOf(false, false, false) && x.sendTime >= now && store.isFirstInappCheckOccurred && store["z"] == null)
            // Repeating x with purchase time 5 sends nothing, keeps the stored sendTime and takes
            // the new purchase time.
            history("inapp", "x", time = 5)
            assertEquals(listOf<Any>(2, x.sendTime, 5L), listOf(sent.size, store["x"]!!.sendTime, store["x"]!!.purchaseTime))
        } finally {
            // The lists are static, so they are emptied even when an assertion fails.
            BillingClient.products.clear(); BillingClient.purchases.clear()
        }
    }

    @Test fun updatePolicyRules() {
        val policy = UpdatePolicyImpl(object : SystemTimeProvider() { override fun currentTimeMillis() = now })
        fun i(id: String, type: ProductType, age: Long = 0, token: String = "t", sentAgo: Long = 0) = id to BillingInfo(type, id, token, now - age, now - sentAgo)
        fun update(vararg infos: Pair<String, BillingInfo>) = policy.getBillingInfoToUpdate(config, mapOf(*infos), store).keys
        // Stored: s sent 3_599_999 ms ago, r exactly 3_600_000 ago, i and k just now, all with
        // token t.
        store.update(mapOf(i("s", SUBS, sentAgo = 3_599_999), i("i", INAPP), i("r", SUBS, sentAgo = 3_600_000), i("k", SUBS)))
        // Before the first in-app check, an in-app record up to 86_400_000 ms old is taken (new)
        // and an older one skipped (old); s was sent too recently.
        assertEquals(setOf("new"), update(i("new", INAPP, 86_400_000), i("old", INAPP, 86_400_001), i("s", SUBS)))
        store.markFirstInappCheckOccurred()
        // After it, age no longer limits in-app records (old), stored i is skipped, r is due at
        // exactly 3_600_000, and k's new token forces a resend.
        assertEquals(setOf("i2", "old", "r", "k"), update(i("i", INAPP), i("i2", INAPP), i("old", INAPP, 99_999_999), i("s", SUBS), i("r", SUBS), i("k", SUBS, token = "u")))
    }
}
