// Stand-in for Firebase Remote Config: the console's values live in [values] (empty unless a test puts
// some); a fetch activates them.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    val values = mutableMapOf<String, String>()
    private var active = emptyMap<String, String>()

    fun fetchAndActivate(): Task<Boolean> {
        active = values.toMap()
        return Tasks.forResult(true)
    }

    fun getAll(): Map<String, String> = active

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
