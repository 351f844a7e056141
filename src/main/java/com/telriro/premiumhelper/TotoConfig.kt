package com.telriro.premiumhelper

import android.content.Context
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.PHResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The Toto server configuration: a JSON object of string values fetched from R.string.ph_toto_url; a
 * fetched configuration becomes the Toto values of [configuration] and is kept in [preferences] for [restore].
 */
class TotoConfig(
    private val context: Context,
    private val configuration: Configuration,
    private val preferences: Preferences
) {
    suspend fun getConfig(): PHResult<Map<String, String>> = withContext(Dispatchers.IO) {
        try {
            val connection = URL(context.getString(R.string.ph_toto_url)).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            val text = connection.inputStream.bufferedReader().use { it.readText() }
            val values = read(text)
            configuration.totoValues = values
            preferences.putString(KEY, text)
            PHResult.Success(values)
        } catch (e: Exception) {
            PHResult.Failure(e)
        }
    }

    /** Makes the last fetched values the Toto values of [configuration] again. */
    fun restore() {
        preferences.getString(KEY)?.let { configuration.totoValues = read(it) }
    }

    private fun read(text: String): Map<String, String> {
        val json = JSONObject(text)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    companion object {
        private const val KEY = "toto_config"
    }
}

/**
 * Remembers when something last happened, so it is capped for [intervalMs] after.
 */
class TimeCapping(private val preferences: Preferences, private val key: String, private val intervalMs: Long) {
    fun setTimestamp(timestamp: Long) = preferences.putLong(key, timestamp)

    fun isCapped() = System.currentTimeMillis() - preferences.getLong(key) < intervalMs
}
