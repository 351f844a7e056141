package com.telriro.premiumhelper.ui.rate

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration

class RateDialogConfiguration {
    /** The look of the star-bar rate dialog. */
    data class RateBarDialogStyle(@ColorRes val rateUsColor: Int?) {
        class Builder {
            private var rateUsColor: Int? = null

            fun setRateUsColor(@ColorRes color: Int) = apply { rateUsColor = color }

            fun build() = RateBarDialogStyle(rateUsColor)
        }
    }
}

/**
 * Decides when the rate dialog may show, and shows the one the configuration names.
 */
class RateHelper(private val configuration: Configuration, private val preferences: Preferences) {

    enum class RateMode { VALIDATE_INTENT }

    /** True until the user has answered the rate prompt, while no rate dialog is showing. */
    fun canShowNow(activity: AppCompatActivity) =
        preferences.rateAnswer == null && activity.supportFragmentManager.findFragmentByTag(TAG) == null

    fun showRateDialog(activity: AppCompatActivity, source: String) {
        val dialog = if (configuration.settings.rateDialogType == Configuration.RateDialogType.STARS) {
            RateBarDialog.newInstance(source == RELAUNCH)
        } else {
            RateDialog.newInstance(source)
        }
        dialog.show(activity.supportFragmentManager, TAG)
    }

    companion object {
        const val TAG = "RATE_DIALOG"
        const val RELAUNCH = "relaunch"
    }
}
