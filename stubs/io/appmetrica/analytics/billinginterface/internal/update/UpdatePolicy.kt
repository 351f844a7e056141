// Stand-in for AppMetrica billing: update policy.
package io.appmetrica.analytics.billinginterface.internal.update

import io.appmetrica.analytics.billinginterface.internal.BillingInfo
import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager

interface UpdatePolicy {
    fun getBillingInfoToUpdate(config: BillingConfig, billingInfos: Map<String, BillingInfo>, manager: BillingInfoManager): Map<String, BillingInfo>
}
