package com.telriro.premiumhelper.ui.preferences.common

import android.content.Context
import androidx.preference.Preference
import androidx.privacysandbox.ads.adservices.java.internal.DispatchingCallback

/**
 * Opens PremiumHelper's settings screen with the support emails [supportEmail] and [supportEmailVip]
 * and the account deletion page [accountDeletionUrl].
 */
class OpenSettingsPreference(context: Context) : Preference(context) {
    @JvmField
    var supportEmail: String? = null

    @JvmField
    var supportEmailVip: String? = null

    @JvmField
    var accountDeletionUrl: String? = null

    init {
        onPreferenceClickListener = DispatchingCallback(23, this, context)
    }
}

/**
 * Starts an email to support: [supportEmail], or the VIP address [supportEmailVip] for a premium user.
 */
class PremiumSupportPreference(context: Context) : Preference(context) {
    @JvmField
    var supportEmail: String? = null

    @JvmField
    var supportEmailVip: String? = null

    init {
        onPreferenceClickListener = DispatchingCallback(24, context, this)
    }
}

/**
 * Passes a click to [listener] unless it comes too soon after the last one passed, at [lastClickTime] ms.
 */
class SafeClickPreference(context: Context, listener: OnPreferenceClickListener) : Preference(context) {
    @JvmField
    var lastClickTime = 0L

    init {
        onPreferenceClickListener = DispatchingCallback(1, this, listener)
    }
}
