/*
 * Deferred hook that shows a default interstitial on the next started activity, unless that
 * activity is an ad screen or a RelaunchPremiumActivity.
 */
package com.telriro.premiumhelper

import android.app.Activity
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity

internal class PremiumHelperShowInterstitialAdOnNextActivity(
    private val premiumHelper: PremiumHelper
) : (Activity) -> Unit {

    override fun invoke(nextActivity: Activity) {
        if (!nextActivity.isAdActivity() && nextActivity !is RelaunchPremiumActivity) {
            premiumHelper.showInterstitialAd(nextActivity, null, false)
        }
    }
}
