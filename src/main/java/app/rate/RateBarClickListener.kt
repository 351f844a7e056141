/*
 * Handles clicks on a rate-bar dialog's buttons, with the behaviour picked by the action code
 * given at construction. Code 0 only dismisses the dialog. Any other code records a positive
 * five-star rating and opens the store before dismissing.
 */
package app.rate

import android.view.View
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.rate.RateBarDialog
import com.telriro.premiumhelper.util.PremiumHelperUtils

class RateBarClickListener(
    @JvmField val dialog: RateBarDialog,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> dialog.dismissAllowingStateLoss()
            else -> {
                // Null arguments or a missing "rate_source" key both give false.
                PremiumHelperUtils.openGooglePlay(dialog.requireActivity(), dialog.arguments?.getBoolean("rate_source", false) ?: false)
                PremiumHelper.getInstance().preferences.saveRateAnswer("positive")
                dialog.trackRating(5, "rate")

                PremiumHelper.getInstance().analytics.logEvent("Rate_us_positive")
                // The rated flag is set before dismissing, so it is already true when the
                // dismissal starts.
                dialog.rated = true
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
