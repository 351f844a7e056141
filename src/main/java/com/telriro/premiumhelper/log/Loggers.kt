package com.telriro.premiumhelper.log

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * PremiumHelper's own log lines, written to the system log.
 */
class PremiumHelperLogger {
    fun log(message: String) = Log.d(TAG, message)

    fun info(message: String) = Log.i(TAG, message)

    private companion object {
        const val TAG = "PremiumHelper"
    }
}

/**
 * Sends warnings, errors and their throwables to Firebase Crashlytics.
 */
class FirebaseCrashReportTree(private val context: Context) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority < Log.WARN) return
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(if (tag == null) message else "$tag: $message")
        t?.let { crashlytics.recordException(it) }
    }
}
