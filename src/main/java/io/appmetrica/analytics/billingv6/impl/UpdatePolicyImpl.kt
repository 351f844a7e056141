/*
 * Picks which collected billing entries should be sent and returns the passing subset of the input
 * map under the same keys. Until the first in-app check has happened, in-app entries are filtered
 * only by age. Every other entry is dropped when storage holds an entry with the same token,
 * except subscriptions, which are resent once the send frequency has passed.
 */
package io.appmetrica.analytics.billingv6.impl

import androidx.annotation.WorkerThread
import io.appmetrica.analytics.billinginterface.internal.BillingInfo
import io.appmetrica.analytics.billinginterface.internal.ProductType
import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager
import io.appmetrica.analytics.billinginterface.internal.update.UpdatePolicy
import io.appmetrica.analytics.coreutils.internal.time.SystemTimeProvider
import java.util.concurrent.TimeUnit

class UpdatePolicyImpl(
    timeProvider: SystemTimeProvider = SystemTimeProvider()
) : UpdatePolicy {

    @JvmField
    val a: SystemTimeProvider

    init {
        a = timeProvider
    }

    @WorkerThread
    override fun getBillingInfoToUpdate(
        config: BillingConfig,
        billingInfos: Map<String, BillingInfo>,
        manager: BillingInfoManager,
    ): Map<String, BillingInfo> {
        // Both limits are converted from seconds to milliseconds, so 86400 becomes 86,400,000.
        val inAppLimit = TimeUnit.SECONDS.toMillis(config.firstCollectingInappMaxAgeSeconds.toLong())
        val updateFrequency = TimeUnit.SECONDS.toMillis(config.sendFrequencySeconds.toLong())
        val productsToUpdate: MutableMap<String, BillingInfo> = mutableMapOf()
        val entryIterator = billingInfos.entries.iterator()

        while (entryIterator.hasNext()) {
            val (key, value) = entryIterator.next()
            // The clock is read again for each entry.
            val currentTime = a.currentTimeMillis()
            if (value.type === ProductType.INAPP && !manager.isFirstInappCheckOccurred) {
                // Only entries strictly older than the limit are skipped. With a limit of
                // 86,400,000 ms, a purchase two days old is skipped, while one an hour old passes
                // without any storage lookup.
                if (currentTime - value.purchaseTime > inAppLimit) {
                    continue
                }
            } else {
                val storedInfo = manager[value.productId]
                // A missing stored entry or a different token always passes. With a matching
                // token, a non-subscription is always skipped. A subscription is skipped only if
                // it was sent within the frequency: with 3600 s, one sent 30 minutes ago is
                // skipped and one sent 2 hours ago passes.
                if (storedInfo != null && storedInfo.purchaseToken == value.purchaseToken
                    && (value.type !== ProductType.SUBS
                        || currentTime - storedInfo.sendTime < updateFrequency)
                ) {
                    continue
                }
            }

            productsToUpdate[key] = value
        }

        return productsToUpdate
    }
}
