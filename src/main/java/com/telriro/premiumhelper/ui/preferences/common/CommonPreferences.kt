package com.telriro.premiumhelper.ui.preferences.common

import android.content.Context
import androidx.preference.Preference
import androidx.privacysandbox.ads.adservices.java.internal.DispatchingCallback

/**
 * Opens PremiumHelper's settings screen with the support emails [e] and [f] and the account deletion
 * page [g].
 */
class OpenSettingsPreference(context: Context) : Preference(context) {
    @JvmField
    var e: String? = null

    @JvmField
    var f: String? = null

    @JvmField
    var g: String? = null

    init {
        onPreferenceClickListener = DispatchingCallback(23, this, context)
    }
}

/**
 * Starts an email to support: [i], or the VIP address [j] for a premium user.
 */
class PremiumSupportPreference(context: Context) : Preference(context) {
    @JvmField
    var i: String? = null

    @JvmField
    var j: String? = null

    init {
        onPreferenceClickListener = DispatchingCallback(24, context, this)
    }
}

/**
 * Passes a click to [listener] unless it comes too soon after the last one passed, at [c] ms.
 */
class SafeClickPreference(context: Context, listener: OnPreferenceClickListener) : Preference(context) {
    @JvmField
    var c = 0L

    init {
        onPreferenceClickListener = DispatchingCallback(1, this, listener)
    }
}
