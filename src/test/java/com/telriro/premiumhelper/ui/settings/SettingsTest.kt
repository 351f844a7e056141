/*
 * Checks the settings screens, opened either from MainActivity's settings button or straight from
 * an intent to PHSettingsActivity, with the SettingsFragment found by its tag. Tests click
 * preferences and read the intents the activity starts: sharing, premium locking, support mail by
 * purchase state, link throttling, and the account deletion results.
 */
package com.telriro.premiumhelper.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import com.google.firebase.analytics.FirebaseAnalytics
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.ui.preferences.PremiumPreference
import com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.telriro.premiumhelper.ui.rate.RateBarDialog
import com.telriro.premiumhelper.ui.rate.RateHelper
import me.gira.widget.countdown.MainActivity
import me.gira.widget.countdown.activities.SettingsActivity
import me.gira.widget.countdown.awaitStartup
import me.gira.widget.countdown.buyPremium
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val helper = awaitStartup()

    /**
     * The main controller is kept so tests can pause, stop and restart MainActivity around the
     * settings screen.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun open(intent: Intent? = null): Pair<Activity, SettingsFragment> {
        // Without an intent, clicking the settings button starts an intent that builds
        // SettingsActivity while main is paused and stopped; with one, PHSettingsActivity is built
        // from it.
        val activity = (if (intent == null) Robolectric.buildActivity(SettingsActivity::class.java,
            main.get().run { findViewById<View>(R.id.settings)!!.performClick(); main.pause().stop(); started()!! })
        else Robolectric.buildActivity(PHSettingsActivity::class.java, intent)).setup().get()
        return activity to activity.supportFragmentManager.findFragmentByTag("settings") as SettingsFragment
    }

    private fun SettingsFragment.click(key: String) = findPreference<Preference>(key)!!.performClick()

    /**
     * Removes and returns the next started intent, or null when there is none.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun shareStartsChooserWithStoreLinkAndLeavingAsksForARating() {
        val (activity, fragment) = open()
        // The screen shows seven preferences.
        assertEquals(7, fragment.preferences.size)
        fragment.click("share")
        val chooser = activity.started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Sharing starts a chooser whose wrapped text begins with the app's store link.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("https://play.google.com/store/apps/details?id=me.gira.widget.countdown"))
        assertTrue(FirebaseAnalytics.getInstance(activity).events.any { it.first == "App_shared" })
        activity.finish()
        // Going back to main after leaving settings shows the rate bar dialog.
        main.restart().resume()
        assertTrue(main.get().supportFragmentManager.findFragmentByTag(RateHelper.TAG) is RateBarDialog)
    }

    @Test
    fun premiumPreferenceIsLockedUntilPurchasedAndSupportGoesVip() {
        val (activity, fragment) = open()
        val preference = fragment.findPreference<PremiumPreference>("premium")!!
        val passed = mutableListOf<Preference>()
        // g is the listener the click is passed to; it records each call and returns false.
        preference.g = Preference.OnPreferenceClickListener { passed += it; false }
        // Before a purchase, the click is consumed (true) and logs Premium_required with its
        // source, so g is never called.
        assertTrue(preference.onPreferenceClickListener!!.onPreferenceClick(preference))
        val event = FirebaseAnalytics.getInstance(activity).events.last { it.first == "Premium_required" }
        assertEquals("preference_premium", event.second.getString("source"))
        fragment.click("support")
        // Before a purchase, support opens the standard mail address.
        assertEquals("mailto:support@example.com", activity.started().dataString)
        assertTrue(passed.isEmpty())
        buyPremium(helper)
        // After a purchase, the click goes to g and returns its false.
        assertFalse(preference.onPreferenceClickListener!!.onPreferenceClick(preference))
        assertEquals(listOf<Preference>(preference), passed)
        fragment.click("support")
        assertEquals("mailto:vip-support@example.com", activity.started().dataString)
    }

    @Test
    fun openSettingsCarriesTheConfigAndLinkClicksWithin1500msAreDropped() {
        val (activity, fragment) = open()
        // The deletion URL is set before the click so the settings intent carries it.
        fragment.findPreference<OpenSettingsPreference>("settings")!!.accountDeletionUrl = "https://example.com/delete"
        fragment.click("settings")
        val intent = activity.started()
        assertEquals(PHSettingsActivity::class.java.name, intent.component!!.className)
        // Building PHSettingsActivity from that intent recovers the support email and the deletion
        // URL.
        val config = open(intent).second.config!!
        assertEquals("support@example.com" to "https://example.com/delete", config.supportEmail to config.accountDeletionUrl)
        fragment.click("privacy_policy")
        assertEquals("https://example.com/privacy", activity.started().dataString)
        // A second link click right after the first is dropped, so no intent is started.
        fragment.click("privacy_policy")
        assertNull(activity.started())
    }

    @Test
    fun accountDeletionResultRunsTheAction() {
        // Extra D carries the deletion URL that the delete request opens.
        val config = Intent().putExtra("C", true).putExtra("D", "https://example.com/delete")
        val (activity, fragment) = open(config)
        fragment.click("delete_account")
        val request = activity.started()
        assertEquals("https://example.com/delete", request.dataString)
        // Activity result 1 and fragment result 1 both leave the activity open.
        shadowOf(activity).receiveResult(request, 1, null)
        fragment.parentFragmentManager.setFragmentResult("REQUEST_ACCOUNT_DELETE", Bundle().apply { putInt("RESULT", 1) })
        assertFalse(activity.isFinishing)
        // A fragment result with another code finishes the activity.
        fragment.parentFragmentManager.setFragmentResult("REQUEST_ACCOUNT_DELETE", Bundle().apply { putInt("RESULT", 13627834) })
        assertTrue(activity.isFinishing)
        val (other, otherFragment) = open(config)
        otherFragment.click("delete_account")
        // In a fresh activity, an activity result with a code other than 1 also finishes it.
        shadowOf(other).receiveResult(other.started(), 1347566, null)
        assertTrue(other.isFinishing)
    }
}
