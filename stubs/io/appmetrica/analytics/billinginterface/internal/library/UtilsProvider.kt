// Stand-in for AppMetrica billing: shared services.
package io.appmetrica.analytics.billinginterface.internal.library

import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoSender
import io.appmetrica.analytics.billinginterface.internal.update.UpdatePolicy
import java.util.concurrent.Executor

class UtilsProvider(
    val updatePolicy: UpdatePolicy, val billingInfoManager: BillingInfoManager,
    private val sender: BillingInfoSender, private val ui: Executor, private val worker: Executor
) {
    fun getBillingInfoSender() = sender
    fun getUiExecutor() = ui
    fun getWorkerExecutor() = worker
}
