// Stand-in for Firebase Remote Config internals (com.google.firebase:firebase-config): cache client, fetch handler, fetch metadata.
package com.google.firebase.remoteconfig.internal

import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import java.util.regex.Pattern

class ConfigContainer

class ConfigCacheClient {
    @JvmField var c: Task<ConfigContainer>? = null

    companion object {
        @JvmField val d = HashMap<String, ConfigCacheClient>()
    }
}

class ConfigMetadataClient(val a: SharedPreferences) {
    val b = Any()

    fun c() = status(1)

    fun d() = status(2)

    private fun status(value: Int) = synchronized(b) { a.edit().putInt("last_fetch_status", value).apply() }
}

class ConfigFetchHandler(val h: ConfigMetadataClient) {
    companion object {
        const val k = 43200L
    }
}

class ConfigGetParameterHandler {
    companion object {
        @JvmField val e: Pattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE)
    }
}
