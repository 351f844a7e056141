/*
 * Keeps at most one analytics session open and counts started activities. A session starts at
 * startup, or on any activity start if none is open, and ends once the count falls back to zero.
 */
package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.telriro.blytics.model.Session
import java.util.UUID

/**
 * Starts an analytics session at startup or when the app comes to the foreground, and ends it when the
 * app's last activity stops.
 */
class SessionManager(private val analytics: Analytics) : Application.ActivityLifecycleCallbacks {
    private var session: Session? = null
    private var startedActivities = 0

    fun onStartup() = startSession()

    private fun startSession() {
        // Startup and the first activity start both call here, and only the first of them opens a
        // session.
        if (session != null) return
        session = Session(UUID.randomUUID().toString(), System.currentTimeMillis()).also { analytics.startSession(it) }
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        startSession()
    }

    override fun onActivityStopped(activity: Activity) {
        // With two started activities, the first stop leaves 1 and returns; the second reaches 0
        // and ends the session.
        if (--startedActivities > 0) return
        session?.let { analytics.endSession(it) }
        session = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
