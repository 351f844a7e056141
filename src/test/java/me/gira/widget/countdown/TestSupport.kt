package me.gira.widget.countdown

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until PremiumHelper's startup has finished; returns the helper. */
fun awaitStartup(): PremiumHelper {
    val helper = PremiumHelper.getInstance()
    val deadline = System.currentTimeMillis() + 30_000
    while (!helper.isInitialized.value) {
        check(System.currentTimeMillis() < deadline) { "PremiumHelper startup did not finish" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return helper
}

/** Lets [helper] find a premium purchase, then empties the store again for the next test. */
fun buyPremium(helper: PremiumHelper, details: ProductDetails = ProductDetails("premium", "subs")) {
    BillingClient.products += details
    BillingClient.purchases += Purchase(listOf("premium"), "token", "order-1", 0L)
    runBlocking { helper.purchaseHandler.refresh() }
    BillingClient.products.clear()
    BillingClient.purchases.clear()
}
