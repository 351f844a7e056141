/*
 * Models a product offer in three forms: a Real billing offer carrying its ProductDetails, a
 * Failure that keeps only the SKU, or a Debug offer whose fields may all be null.
 */
package com.telriro.premiumhelper

import com.android.billingclient.api.ProductDetails

sealed class Offer(open val sku: String?) {
    data class Real(
        override val sku: String,
        val skuType: String,
        val productDetails: ProductDetails
    ) : Offer(sku)

    data class Failure(override val sku: String) : Offer(sku)

    data class Debug(
        override val sku: String? = null,
        val skuType: String? = null,
        val price: String? = null
    ) : Offer(sku)
}
