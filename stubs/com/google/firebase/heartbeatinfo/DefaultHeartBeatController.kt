// Stand-in for Firebase's heartbeat controller (firebase-common): records the days the app was used.
package com.google.firebase.heartbeatinfo

class DefaultHeartBeatController {
    @JvmField val days = HashSet<Long>()

    fun c() { days.add(System.currentTimeMillis() / 86_400_000) }
}
