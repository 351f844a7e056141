/*
 * Checks the two rating dialogs, RateBarDialog and RateDialog, on a started MainActivity. Clicks
 * go through click, and assertRatedFromRelaunch holds the checks shared by both positive paths:
 * the store intent, the saved answer, the event, the closed dialog, and no further prompts.
 */
package com.telriro.premiumhelper.ui.rate

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.telriro.premiumhelper.R
import me.gira.widget.countdown.MainActivity
import me.gira.widget.countdown.awaitStartup
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateDialogsTest {
    private val helper = awaitStartup()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Shows the dialog under the rate tag if it is not shown yet, clicks the view, and returns the
     * same fragment for chaining.
     */
    private fun <T : DialogFragment> T.click(id: Int) = also {
        if (dialog == null) show(activity.supportFragmentManager, RateHelper.TAG)
        dialog!!.findViewById<View>(id).performClick()
    }

    private fun assertRatedFromRelaunch() {
        // A positive rating opens the store page with the relaunch referrer, and the answer is
        // saved as positive.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(
            "https://play.google.com/store/apps/details?id=me.gira.widget.countdown&referrer=utm_source%3Drelaunch",
            store.dataString
        )
        assertEquals("positive", helper.preferences.rateAnswer)
        assertTrue(FirebaseAnalytics.getInstance(activity).events.any { it.first == "Rate_us_positive" })
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        // Once answered, the rate prompt can no longer be shown.
        assertFalse(helper.rateHelper.canShowNow(activity))
    }

    @Test
    fun rateBarDialogRatesTheApp() {
        // With no answer saved, the prompt may be shown.
        assertTrue(helper.rateHelper.canShowNow(activity))
        helper.rateHelper.showRateDialog(activity, RateHelper.RELAUNCH)
        val dialog = activity.supportFragmentManager.findFragmentByTag(RateHelper.TAG) as RateBarDialog
        assertTrue(dialog.click(R.id.rate_dialog_rate).rated)
        assertTrue(FirebaseAnalytics.getInstance(activity).events.any { it.first == "Rate_us_rating" })
        assertRatedFromRelaunch()
    }

    @Test
    fun rateDialogRatesTheApp() {
        assertTrue(RateDialog.newInstance(RateHelper.RELAUNCH).click(R.id.rate_dialog_positive).rated)
        assertRatedFromRelaunch()
    }

    @Test
    fun closeOnlyDismissesAndNegativeIsRecorded() {
        // Closing the bar dialog or dismissing the plain dialog only closes it and leaves the
        // answer unset.
        val bar = RateBarDialog.newInstance(false).click(R.id.rate_dialog_close)
        RateDialog.newInstance("happy_moment").click(R.id.rate_dialog_dismiss)
        assertTrue(bar.dialog == null && !bar.rated && helper.preferences.rateAnswer == null)
        // Declining saves a negative answer, opens nothing and also blocks later prompts.
        val declined = RateDialog.newInstance("happy_moment").click(R.id.rate_dialog_negative)
        assertEquals("negative", helper.preferences.rateAnswer)
        assertTrue(declined.dialog == null && !declined.rated && activity.supportFragmentManager.fragments.isEmpty())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(helper.rateHelper.canShowNow(activity))
    }
}
