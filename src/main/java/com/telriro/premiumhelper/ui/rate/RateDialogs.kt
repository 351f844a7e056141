package com.telriro.premiumhelper.ui.rate

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.rate.RateBarClickListener
import app.rate.RateDialogClickListener
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R

/**
 * The star-bar rate dialog: close, or rate the app with five stars.
 */
class RateBarDialog : DialogFragment() {
    /** Set when the user went on to rate. */
    @JvmField
    var rated = false

    override fun onCreateDialog(savedInstanceState: Bundle?) = Dialog(requireContext()).apply {
        setContentView(R.layout.ph_rate_bar_dialog)
        findViewById<View>(R.id.rate_dialog_close).setOnClickListener(RateBarClickListener(this@RateBarDialog, 0))
        val rate = findViewById<View>(R.id.rate_dialog_rate)
        rate.setOnClickListener(RateBarClickListener(this@RateBarDialog, 1))
        PremiumHelper.getInstance().configuration.settings.rateBarDialogStyle?.rateUsColor?.let {
            rate.backgroundTintList = ColorStateList.valueOf(context.getColor(it))
        }
    }

    /** Records the [rating] the user gave from [source]. */
    fun trackRating(rating: Int, source: String) = PremiumHelper.getInstance().analytics.logEvent("Rate_us_rating", Bundle().apply {
        putInt("rating", rating)
        putString("source", source)
    })

    companion object {
        fun newInstance(fromRelaunch: Boolean) = RateBarDialog().apply {
            arguments = Bundle().apply { putBoolean("rate_source", fromRelaunch) }
        }
    }
}

/**
 * The plain rate dialog: rate, don't rate, or close.
 */
class RateDialog : DialogFragment() {
    /** Set when the user went on to rate. */
    @JvmField
    var rated = false

    override fun onCreateDialog(savedInstanceState: Bundle?) = Dialog(requireContext()).apply {
        setContentView(R.layout.ph_rate_dialog)
        listOf(R.id.rate_dialog_positive, R.id.rate_dialog_negative, R.id.rate_dialog_dismiss).forEachIndexed { action, id ->
            findViewById<View>(id).setOnClickListener(RateDialogClickListener(this@RateDialog, action))
        }
    }

    companion object {
        fun newInstance(source: String) = RateDialog().apply {
            arguments = Bundle().apply { putString("arg_rate_source", source) }
        }
    }
}
