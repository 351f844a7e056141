package com.telriro.premiumhelper.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.multiprocess.RemoteWorkManager
import com.telriro.premiumhelper.PremiumHelper
import timber.log.Timber

/** The capping rule an interstitial request falls under. */
enum class InterstitialCappingType { DEFAULT, HAPPY_MOMENT }

/**
 * Runs [task] on this WorkManager; a failure is logged, so the caller goes on.
 */
fun RemoteWorkManager.runWithErrorHandling(task: (RemoteWorkManager) -> Unit) {
    try {
        task(this)
    } catch (e: Exception) {
        Timber.tag("PremiumHelper").e("WorkManager task failed: $e")
    }
}

/**
 * Reads the install referrer that the Facebook app keeps for this package and reports it as a user
 * property; throws when the Facebook app has none.
 */
class FacebookInstallData(private val context: Context) {
    fun fetchInstallData(): String {
        val uri = Uri.parse("content://com.facebook.katana.provider.InstallReferrerProvider/${context.packageName}")
        val referrer = context.contentResolver.query(uri, arrayOf("install_referrer"), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
            ?: throw IllegalStateException("No Facebook install data")
        PremiumHelper.getInstance().analytics.setUserProperty("fb_install_referrer", referrer)
        return referrer
    }
}

object PremiumHelperUtils {
    /**
     * Opens the store page of the app, tagged with the relaunch referrer when [fromRelaunch].
     */
    @JvmStatic
    fun openGooglePlay(activity: Activity, fromRelaunch: Boolean) {
        val referrer = if (fromRelaunch) "&referrer=utm_source%3Drelaunch" else ""
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName + referrer))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        )
    }
}

object ContactSupport {
    /**
     * Starts an email to the support address, the VIP one for a premium user.
     */
    @JvmStatic
    fun e(activity: Activity, email: String?, vipEmail: String?) {
        val address = (if (PremiumHelper.getInstance().hasActivePurchase()) vipEmail else null) ?: email ?: return
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    }
}
