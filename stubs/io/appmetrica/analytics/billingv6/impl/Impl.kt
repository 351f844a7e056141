// Stand-in for AppMetrica billing: listeners and steps around PurchaseHistoryRunnable, PurchasesRunnable and UpdatePolicyImpl.
package io.appmetrica.analytics.billingv6.impl

import com.android.billingclient.api.*
import io.appmetrica.analytics.billinginterface.internal.BillingInfo
import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig
import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager

// The in-flight listeners; after the last one, the connection ends on the UI executor.
class g(private val client: BillingClient, private val utils: UtilsProvider) {
    val c = HashSet<Any>()
    fun a(listener: Any) {
        c.remove(listener)
        if (c.isEmpty()) utils.getUiExecutor().execute { client.endConnection() }
    }
}

class p(val a: BillingConfig, val b: BillingClient, val c: UtilsProvider, val d: String, val e: g) :
    PurchaseHistoryResponseListener {
    override fun onPurchaseHistoryResponse(result: BillingResult, records: MutableList<PurchaseHistoryRecord>?) =
        c.getWorkerExecutor().execute(PurchaseHistoryRunnable(this, result, records))
}

class r_2(val a: UtilsProvider, val b: () -> Unit, val c: List<PurchaseHistoryRecord>, val d: List<ProductDetails>, val e: g) :
    PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) =
        a.getWorkerExecutor().execute(PurchasesRunnable(this, result, purchases))
}

object t {
    fun a(infos: Map<String, BillingInfo>, sent: Map<String, BillingInfo>, type: String, manager: BillingInfoManager) {
        val now = System.currentTimeMillis()
        for (i in infos.values) {
            if (i.productId in sent) i.sendTime = now else manager[i.productId]?.let { i.sendTime = it.sendTime }
        }
        manager.update(infos)
        if (!manager.isFirstInappCheckOccurred && type == "inapp") manager.markFirstInappCheckOccurred()
    }
}

class m(private val infos: MutableMap<String, BillingInfo>, private val sent: Map<String, BillingInfo>, private val p: p) : () -> Unit {
    override fun invoke() = t.a(infos, sent, p.d, p.c.billingInfoManager)
}

class k_2(
    private val type: String, private val client: BillingClient, private val utils: UtilsProvider,
    private val callback: m, private val history: List<PurchaseHistoryRecord>, private val g: g
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) = utils.getWorkerExecutor().execute {
        if (result.getResponseCode() == BillingClient.OK && details.isNotEmpty()) {
            val r = r_2(utils, callback, history, details, g)
            g.c.add(r)
            utils.getUiExecutor().execute { client.queryPurchasesAsync(type, r) }
        }
        g.a(this)
    }
}

class o_2(private val p: p, private val skus: List<String>, private val k: k_2) : Runnable {
    override fun run() {
        if (p.b.isReady()) p.b.queryProductDetailsAsync(skus, p.d, k) else p.c.getWorkerExecutor().execute { p.e.a(k) }
    }
}
