package com.telriro.premiumhelper

import android.app.ActivityManager
import android.os.Bundle
import com.google.android.gms.ads.AdValue
import com.telriro.ads.AdManager
import com.telriro.blytics.model.Session
import com.telriro.blytics.platforms.FirebasePlatform
import com.telriro.premiumhelper.util.SingularUtils
import me.gira.widget.countdown.CDWApp

/**
 * Hands user id, user properties, events and sessions to the analytics platforms, each initialized
 * before its first use.
 */
class Analytics(private val application: CDWApp) {

    object CommonSources {
        const val PREFERENCE = "preference"
    }

    private val platforms by lazy {
        val state = ActivityManager.RunningAppProcessInfo().also { ActivityManager.getMyMemoryState(it) }
        val isForegroundSession = state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        listOf(FirebasePlatform()).onEach { it.initialize(application, isForegroundSession) }
    }

    fun setUserId(id: String) = platforms.forEach { it.setUserId(id) }

    fun setUserProperty(name: String, value: String) = platforms.forEach { it.setUserProperty(name, value) }

    fun setProperty(name: String, value: Long) = setUserProperty(name, value.toString())

    fun startSession(session: Session) = platforms.forEach { it.startSession(session) }

    fun endSession(session: Session) = platforms.forEach { it.endSession(session) }

    /** Logs the event [name]; each platform gets its own copy of [params]. */
    fun logEvent(name: String, params: Bundle = Bundle()) = platforms.forEach { it.logEvent(Bundle(params), name) }

    fun trackAdImpression(type: AdManager.AdType, adUnitId: String?) =
        logEvent("Ad_impression", Bundle().apply { putString("type", type.name); putString("adunitid", adUnitId) })

    /** Logs a paid ad impression and reports its revenue to Singular. */
    fun trackRevenue(params: Bundle) {
        logEvent("paid_ad_impression", params)
        SingularUtils.onPaidAdImpression(params)
    }

    /** Tracks the paid impression [value] of the AdMob banner [adUnitId]. */
    fun trackBannerRevenue(adUnitId: String, value: AdValue, adapterClassName: String?) = trackRevenue(Bundle().apply {
        putFloat("value", value.valueMicros / 1_000_000f)
        putString("currency", value.currencyCode)
        putString("adunitid", adUnitId)
        putString("network", adapterClassName)
        putString("mediation", "admob")
        putString("ad_format", "banner")
    })
}
