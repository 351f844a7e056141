// Stand-in for the Singular attribution SDK: keeps its configuration and every ad revenue and revenue
// event it is given (nothing is sent anywhere).
package com.singular.sdk

import android.content.Context
import org.json.JSONObject

class SingularConfig(val apiKey: String, val secret: String) {
    var customUserId: String? = null

    fun withCustomUserId(id: String) = apply { customUserId = id }
}

class SingularAdData(adPlatform: String, currency: String, revenue: Double) : JSONObject() {
    init {
        put("ad_platform", adPlatform)
        put("ad_currency", currency)
        put("ad_revenue", revenue)
    }

    fun withAdUnitId(id: String) = apply { put("ad_unit_id", id) }

    fun withNetworkName(name: String) = apply { put("ad_network_name", name) }

    fun withAdType(type: String) = apply { put("ad_type", type) }
}

object Singular {
    @JvmField
    var config: SingularConfig? = null

    @JvmField
    val adRevenues = mutableListOf<SingularAdData>()

    @JvmField
    val revenues = mutableListOf<List<Any?>>()

    /**
     * Unlike Singular's init, which returns whether setup succeeded, this one returns nothing; a
     * second call replaces the kept config.
     */
    @JvmStatic
    fun init(context: Context, config: SingularConfig) {
        this.config = config
    }

    @JvmStatic
    fun adRevenue(data: SingularAdData) {
        adRevenues += data
    }

    @JvmStatic
    fun revenue(currency: String, amount: Double, orderId: String?, attributes: Map<String, Any>) {
        revenues += listOf(currency, amount, orderId, attributes)
    }
}
