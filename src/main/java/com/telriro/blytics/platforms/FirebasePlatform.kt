/*
 * Forwards analytics calls to Firebase Analytics. initialize must run first, because it sets the
 * lateinit analytics instance that setUserId, setUserProperty and logEvent use; calling them
 * earlier throws. Session start and end do nothing.
 */
package com.telriro.blytics.platforms

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.telriro.blytics.AnalyticsPlatform
import com.telriro.blytics.model.Session
import me.gira.widget.countdown.CDWApp
import timber.log.Timber

open class FirebasePlatform : AnalyticsPlatform() {

    lateinit var analytics: FirebaseAnalytics

    final override fun initialize(app: CDWApp, isForegroundSession: Boolean) {
        super.initialize(app, isForegroundSession)
        analytics = FirebaseAnalytics.getInstance(app)
        Timber.tag("FirebasePlatform").g("Initialized")
    }

    final override fun startSession(session: Session) {
        // Nothing
    }

    final override fun endSession(session: Session) {
        // Nothing
    }

    final override fun setUserId(id: String) {
        // IDs longer than 36 characters are cut to their first 36.
        analytics.setUserId(id.take(36))
    }

    final override fun setUserProperty(name: String, value: String) {
        analytics.setUserProperty(name, value)
    }

    final override fun logEvent(params: Bundle, eventName: String) {
        // String parameters over 100 characters are truncated in place to 100 before logging.
        // Other value types and shorter strings pass unchanged.
        params.keySet()
            .filter { key -> params[key] is String }
            .forEach { key ->
                val stringValue = params.getString(key)
                if (stringValue != null && stringValue.length > 100) {
                    params.putString(key, stringValue.take(100))
                }
            }

        analytics.logEvent(eventName, params)
    }
}
