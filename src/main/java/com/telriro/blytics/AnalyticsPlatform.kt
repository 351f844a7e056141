package com.telriro.blytics

import android.os.Bundle
import com.telriro.blytics.model.Session
import me.gira.widget.countdown.CDWApp

/**
 * Base for analytics backends. Only initialize has a default (no-op); the other hooks must be
 * implemented.
 */
abstract class AnalyticsPlatform {

    companion object {
        /**
         * Parameter names kept for the analytics layer's own use. Exposed as a static field for
         * Java callers.
         */
        @JvmField
        val reservedParamNames = listOf("isForegroundSession", "days_since_install", "occurrence")
    }

    /**
     * Initialize analytics platform
     */
    open fun initialize(application: CDWApp, isForegroundSession: Boolean) {}

    /**
     * Will be called when new session is started
     */
    abstract fun startSession(session: Session)

    /**
     * Will be called when session is over
     */
    abstract fun endSession(session: Session)

    /**
     * Set user ID
     *
     * @param id user ID
     */
    abstract fun setUserId(id: String)

    /**
     * Set user property
     */
    abstract fun setUserProperty(name: String, value: String)

    /**
     * Track event
     */
    abstract fun logEvent(params: Bundle, eventName: String)
}
