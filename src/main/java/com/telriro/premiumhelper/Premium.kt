/*
 * Static entry points, callable from Java through @JvmStatic, that forward to the PremiumHelper
 * singleton. They cover sharing the app, scheduling an interstitial ad or a Happy Moment on the
 * next activity, and reaching the settings API.
 */
package com.telriro.premiumhelper

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.telriro.premiumhelper.ui.settings.SettingsApi
import me.gira.widget.countdown.activities.SettingsActivity

object Premium {

    object Utils {
        @JvmStatic
        fun shareApp(context: Context) {
            // Opens a plain-text send chooser holding the app's store link with a share referrer,
            // then reports the share to PremiumHelper after starting it.
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + context.packageName +
                    "&referrer=utm_source%3Dshare_my_app"
            )
            intent.type = "text/plain"
            context.startActivity(Intent.createChooser(intent, null))
            PremiumHelper.getInstance().onAppShared()
        }
    }

    object Ads {

        /**
         * Shows Interstitial Ad on next Activity.
         */
        @JvmStatic
        fun showInterstitialAdOnNextActivity(activity: Activity) {
            PremiumHelper.getInstance().showInterstitialAdOnNextActivity(activity)
        }
    }

    @JvmStatic
    fun getSettingsApi(): SettingsApi {
        return PremiumHelper.getInstance().settingsApi
    }

    /**
     * Sets flag to show Happy Moment on next Activity.
     */
    @JvmStatic
    fun showHappyMomentOnNextActivity(activity: SettingsActivity) {
        val premiumHelper = PremiumHelper.getInstance()

        // The configuration's isHappyMomentShown flag is set before the request is passed on to
        // PremiumHelper.
        premiumHelper.configuration.isHappyMomentShown = true

        premiumHelper.showHappyMomentOnNextActivity(activity)
    }
}
