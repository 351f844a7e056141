// Stand-in for Firebase core (com.google.firebase:firebase-common): the app with its components, heartbeat and persistence key; Timestamp.
package com.google.firebase

import com.google.firebase.components.ComponentRuntime
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.inject.Provider

class FirebaseApp(
    private val name: String,
    private val applicationId: String,
    @JvmField val d: ComponentRuntime,
    @JvmField val h: Provider<DefaultHeartBeatController>
) {
    fun f() = "$name+$applicationId"

    fun interface BackgroundStateChangeListener { fun onBackgroundStateChanged(background: Boolean) }
}

class Timestamp(val millis: Long) {
    companion object {
        @JvmStatic
        fun c() = Timestamp(System.currentTimeMillis())
    }
}
