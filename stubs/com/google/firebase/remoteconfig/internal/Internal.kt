// Stand-in for Firebase Remote Config internals (com.google.firebase:firebase-config): cache client, fetch handler, fetch metadata.
package com.google.firebase.remoteconfig.internal

import android.content.SharedPreferences
import com.google.android.gms.tasks.Task

class ConfigContainer

class ConfigCacheClient {
    @JvmField var c: Task<ConfigContainer>? = null
}

class ConfigMetadataClient(val a: SharedPreferences) {
    val b = Any()

    fun c() = status(1)

    fun d() = status(2)

    private fun status(value: Int) = synchronized(b) { a.edit().putInt("last_fetch_status", value).apply() }
}

class ConfigFetchHandler(val h: ConfigMetadataClient)
