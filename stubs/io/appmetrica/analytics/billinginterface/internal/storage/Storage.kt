// Stand-in for AppMetrica billing: stored billing info and the sender.
package io.appmetrica.analytics.billinginterface.internal.storage

import io.appmetrica.analytics.billinginterface.internal.BillingInfo
import io.appmetrica.analytics.billinginterface.internal.ProductInfo

class BillingInfoManager {
    private val infos = HashMap<String, BillingInfo>()
    var isFirstInappCheckOccurred = false
        private set

    operator fun get(sku: String) = infos[sku]
    fun update(history: Map<String, BillingInfo>) = infos.putAll(history)
    fun markFirstInappCheckOccurred() {
        isFirstInappCheckOccurred = true
    }
}

fun interface BillingInfoSender { fun sendInfo(products: List<ProductInfo>) }
