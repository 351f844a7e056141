package com.telriro.premiumhelper

import android.content.Context
import java.util.UUID

/**
 * PremiumHelper's stored values.
 */
class Preferences(context: Context) {
    private val prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** The user's answer to the rate prompt; null until they answer. */
    val rateAnswer: String?
        get() = prefs.getString(RATE_ANSWER, null)

    /** Records the user's answer to the rate prompt. */
    fun saveRateAnswer(answer: String) = prefs.edit().putString(RATE_ANSWER, answer).apply()

    fun getLong(key: String) = prefs.getLong(key, 0L)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    companion object {
        /** The SharedPreferences file of PremiumHelper. */
        const val FILE = "premium_helper_data"
        private const val RATE_ANSWER = "rate_intent"
    }
}

/**
 * The app user's id: made once, then kept.
 */
class UserIdProvider(private val preferences: Preferences) {
    fun getUserId() = preferences.getString("user_id")
        ?: UUID.randomUUID().toString().also { preferences.putString("user_id", it) }
}
