package com.telriro.premiumhelper.configuration.testy

import android.content.Context

/**
 * Testy is the test mode of PremiumHelper, switched on by the "testy_enabled" flag of its preferences.
 */
object TestyUtils {
    @JvmStatic
    fun isTestyEnabled(context: Context) = context
        .getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)
        .getBoolean("testy_enabled", false)
}
