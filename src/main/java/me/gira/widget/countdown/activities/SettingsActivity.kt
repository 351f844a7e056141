package me.gira.widget.countdown.activities

import com.telriro.premiumhelper.Premium
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity

/**
 * The app's settings screen.
 */
class SettingsActivity : PHSettingsActivity() {
    /** Leaving the settings is a happy moment: the next screen may ask for a rating. */
    override fun finish() {
        Premium.showHappyMomentOnNextActivity(this)
        super.finish()
    }
}
