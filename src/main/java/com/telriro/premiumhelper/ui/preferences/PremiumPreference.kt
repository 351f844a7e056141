package com.telriro.premiumhelper.ui.preferences

import android.content.Context
import androidx.preference.Preference
import androidx.privacysandbox.ads.adservices.java.internal.DispatchingCallback
import com.telriro.premiumhelper.PremiumHelper

/**
 * A preference for premium users: while locked, a click is reported instead of reaching [g].
 */
open class PremiumPreference(context: Context) : Preference(context) {
    /** The listener of the unlocked preference. */
    @JvmField
    var g: OnPreferenceClickListener? = null

    init {
        onPreferenceClickListener = DispatchingCallback(2, this, context)
    }

    /** True while locked: it needs premium and the user has none. */
    fun b() = !PremiumHelper.getInstance().hasActivePurchase()
}
