package com.telriro.premiumhelper.ui.rate

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import me.gira.widget.countdown.MainActivity
import me.gira.widget.countdown.awaitStartup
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
class RateDialogsTest {
    private val helper: PremiumHelper = awaitStartup()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun show(dialog: DialogFragment) = dialog.also { it.show(activity.supportFragmentManager, RateHelper.TAG) }

    private fun click(dialog: DialogFragment, id: Int) = dialog.dialog!!.findViewById<android.view.View>(id).performClick()

    private fun assertRatedFromRelaunch() {
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(
            "https://play.google.com/store/apps/details?id=me.gira.widget.countdown&referrer=utm_source%3Drelaunch",
            store.dataString
        )
        assertEquals("positive", helper.h.rateAnswer)
        assertTrue(FirebaseAnalytics.getInstance(activity).events.any { it.first == "Rate_us_positive" })
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        assertFalse(helper.rateHelper.canShowNow(activity))
    }

    @Test
    fun rateBarDialogRatesTheApp() {
        assertTrue(helper.rateHelper.canShowNow(activity))
        helper.rateHelper.showRateDialog(activity, RateHelper.RELAUNCH)
        val dialog = activity.supportFragmentManager.findFragmentByTag(RateHelper.TAG) as RateBarDialog
        click(dialog, R.id.rate_dialog_rate)
        assertTrue(dialog.d)
        assertTrue(FirebaseAnalytics.getInstance(activity).events.any { it.first == "Rate_us_rating" })
        assertRatedFromRelaunch()
    }

    @Test
    fun rateBarDialogCloseOnlyDismisses() {
        val dialog = show(RateBarDialog.newInstance(false)) as RateBarDialog
        click(dialog, R.id.rate_dialog_close)
        assertNull(dialog.dialog)
        assertFalse(dialog.d)
        assertNull(helper.h.rateAnswer)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun rateDialogRatesTheApp() {
        val dialog = show(RateDialog.newInstance(RateHelper.RELAUNCH)) as RateDialog
        click(dialog, R.id.rate_dialog_positive)
        assertTrue(dialog.d)
        assertRatedFromRelaunch()
    }

    @Test
    fun rateDialogNegativeIsRecordedAndCloseIsNot() {
        val closed = show(RateDialog.newInstance("happy_moment")) as RateDialog
        click(closed, R.id.rate_dialog_dismiss)
        assertNull(helper.h.rateAnswer)
        val declined = show(RateDialog.newInstance("happy_moment")) as RateDialog
        click(declined, R.id.rate_dialog_negative)
        assertEquals("negative", helper.h.rateAnswer)
        assertFalse(declined.d)
        assertNull(declined.dialog)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(helper.rateHelper.canShowNow(activity))
    }
}
