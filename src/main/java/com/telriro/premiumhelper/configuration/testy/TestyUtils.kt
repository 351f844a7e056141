package com.telriro.premiumhelper.configuration.testy

import android.content.Context
import com.telriro.premiumhelper.Preferences

/**
 * Testy is the test mode of PremiumHelper, switched on by the "testy_enabled" flag of its preferences.
 */
object TestyUtils {
    @JvmStatic
    fun isTestyEnabled(context: Context) = context
        .getSharedPreferences(Preferences.FILE, Context.MODE_PRIVATE)
        .getBoolean("testy_enabled", false)
}
