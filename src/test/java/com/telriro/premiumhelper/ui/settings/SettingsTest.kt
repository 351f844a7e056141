package com.telriro.premiumhelper.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.preferences.PremiumPreference
import kotlinx.coroutines.runBlocking
import me.gira.widget.countdown.activities.SettingsActivity
import me.gira.widget.countdown.awaitStartup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val helper: PremiumHelper = awaitStartup()

    private fun open(intent: Intent? = null): Pair<Activity, SettingsFragment> {
        val controller = if (intent == null) Robolectric.buildActivity(SettingsActivity::class.java)
        else Robolectric.buildActivity(PHSettingsActivity::class.java, intent)
        val activity = controller.setup().get() as PHSettingsActivity
        return activity to activity.supportFragmentManager.findFragmentByTag("settings") as SettingsFragment
    }

    private fun SettingsFragment.click(key: String) = findPreference<Preference>(key)!!.performClick()

    private fun Activity.started() = shadowOf(this).nextStartedActivity

    @After
    fun reset() {
        BillingClient.purchases.clear()
        BillingClient.products.clear()
    }

    private fun buyPremium() {
        BillingClient.products += ProductDetails("premium", "subs")
        BillingClient.purchases += Purchase(listOf("premium"), "token", "order", 0L)
        runBlocking { helper.purchaseHandler.refresh() }
    }

    @Test
    fun shareStartsChooserWithStoreLinkAndIsReported() {
        val (activity, fragment) = open()
        assertEquals(7, fragment.preferences.size)
        fragment.click("share")
        val chooser = activity.started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("https://play.google.com/store/apps/details?id=me.gira.widget.countdown"))
        assertTrue(FirebaseAnalytics.getInstance(activity).events.any { it.first == "App_shared" })
    }

    @Test
    fun premiumPreferenceIsLockedUntilPurchased() {
        val (activity, fragment) = open()
        val preference = fragment.findPreference<PremiumPreference>("premium")!!
        val passed = mutableListOf<Preference>()
        preference.g = Preference.OnPreferenceClickListener { passed += it; false }
        assertTrue(preference.onPreferenceClickListener!!.onPreferenceClick(preference))
        val event = FirebaseAnalytics.getInstance(activity).events.last { it.first == "Premium_required" }
        assertEquals("preference_premium", event.second.getString("source"))
        assertTrue(passed.isEmpty())
        buyPremium()
        assertFalse(preference.onPreferenceClickListener!!.onPreferenceClick(preference))
        assertEquals(listOf<Preference>(preference), passed)
    }

    @Test
    fun openSettingsCarriesTheConfigToPHSettingsActivity() {
        val (activity, fragment) = open()
        fragment.findPreference<com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference>("settings")!!
            .g = "https://example.com/delete"
        fragment.click("settings")
        val intent = activity.started()
        assertEquals(PHSettingsActivity::class.java.name, intent.component!!.className)
        val config = open(intent).second.c!!
        assertEquals("support@example.com", config.a)
        assertEquals("https://example.com/delete", config.D)
    }

    @Test
    fun supportEmailGoesToTheVipAddressForPremiumUsers() {
        val (activity, fragment) = open()
        fragment.click("support")
        assertEquals("mailto:support@example.com", activity.started().dataString)
        buyPremium()
        fragment.click("support")
        assertEquals("mailto:vip-support@example.com", activity.started().dataString)
    }

    @Test
    fun linkClickWithin1500msIsDropped() {
        val (activity, fragment) = open()
        fragment.click("privacy_policy")
        assertEquals("https://example.com/privacy", activity.started().dataString)
        fragment.click("privacy_policy")
        assertNull(activity.started())
    }

    @Test
    fun accountDeletionResultRunsTheAction() {
        val config = Settings.Config("s", "v", null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, true, "https://example.com/delete")
        val (activity, fragment) = open(Intent().putExtras(config.a()))
        fragment.click("delete_account")
        val request = activity.started()
        assertEquals("https://example.com/delete", request.dataString)
        shadowOf(activity).receiveResult(request, 1, null)
        assertFalse(activity.isFinishing)
        fragment.parentFragmentManager.setFragmentResult("REQUEST_ACCOUNT_DELETE", Bundle().apply { putInt("RESULT", 1) })
        assertFalse(activity.isFinishing)
        fragment.parentFragmentManager.setFragmentResult("REQUEST_ACCOUNT_DELETE", Bundle().apply { putInt("RESULT", 13627834) })
        assertTrue(activity.isFinishing)
        val (other, otherFragment) = open(Intent().putExtras(config.a()))
        otherFragment.click("delete_account")
        shadowOf(other).receiveResult(other.started(), 1347566, null)
        assertTrue(other.isFinishing)
    }
}
