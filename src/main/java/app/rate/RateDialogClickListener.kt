/*
 * Handles clicks on a rate dialog's buttons, with the action code fixed at construction. Code 0 is
 * the positive path, which opens the store, saves and logs the answer, and marks the dialog rated.
 * Any code other than 0 or 1 just dismisses the dialog.
 */
package app.rate

import android.view.View
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.rate.RateDialog
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.util.PremiumHelperUtils

class RateDialogClickListener(
    @JvmField val dialog: RateDialog,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The source is compared with RateHelper.RELAUNCH. When the arguments or the key
                // are missing, the left side is null, so this counts as not a relaunch unless that
                // constant is itself null.
                val fromRelaunch = dialog.arguments?.getString("arg_rate_source", null) == RateHelper.RELAUNCH
                PremiumHelperUtils.openGooglePlay(dialog.requireActivity(), fromRelaunch)
                PremiumHelper.getInstance().preferences.saveRateAnswer("positive")

                PremiumHelper.getInstance().analytics.logEvent("Rate_us_positive")

                // The flag is set before the dismiss call, so it is already true while the dialog
                // closes.
                dialog.rated = true
                dialog.dismissAllowingStateLoss()
            }
            // A negative choice is reported but leaves the rated flag unset.
            1 -> {
                PremiumHelper.getInstance().preferences.saveRateAnswer("negative")
                dialog.dismissAllowingStateLoss()
            }
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
