// Stand-in for AppMetrica billing: billing data holders.
package io.appmetrica.analytics.billinginterface.internal

enum class ProductType { INAPP, SUBS, UNKNOWN }

class Period

data class BillingInfo(val type: ProductType, val productId: String, val purchaseToken: String, val purchaseTime: Long, var sendTime: Long)

data class ProductInfo(
    val type: ProductType, val sku: String, val quantity: Int, val priceMicros: Long, val priceCurrency: String,
    val introductoryPriceMicros: Long, val introductoryPricePeriod: Period?, val introductoryPriceCycles: Int,
    val subscriptionPeriod: Period?, val signature: String, val purchaseToken: String, val purchaseTime: Long,
    val autoRenewing: Boolean, val purchaseOriginalJson: String
)
