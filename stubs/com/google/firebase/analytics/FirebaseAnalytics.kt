// Stand-in for Firebase Analytics: keeps the user id, user properties and logged events it is given.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/**
 * Keeps calls in memory instead of sending them. getInstance builds a new instance whenever the
 * application context changes.
 */
class FirebaseAnalytics private constructor(val context: Context) {
    var userId: String? = null
        private set
    val userProperties = mutableMapOf<String, String>()
    val events = mutableListOf<Pair<String, Bundle>>()

    fun setUserId(id: String) {
        userId = id
    }

    fun setUserProperty(name: String, value: String) {
        userProperties[name] = value
    }

    fun logEvent(name: String, params: Bundle) {
        events += name to params
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: FirebaseAnalytics(app).also { instance = it }
        }
    }
}
