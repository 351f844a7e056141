/*
 * Stores a per-countdown expired flag in private preferences under keys such as expired_5 for id
 * 5; ids never set read as false.
 */
package me.gira.widget.countdown.utils

import android.content.Context

object Prefs {

    @JvmStatic
    fun setExpired(context: Context, id: Int, value: Boolean) {
        prefs(context).edit().putBoolean("expired_$id", value).apply()
    }

    @JvmStatic
    fun isExpired(context: Context, id: Int) = prefs(context).getBoolean("expired_$id", false)

    private fun prefs(context: Context) = context.getSharedPreferences("countdowns", Context.MODE_PRIVATE)
}
