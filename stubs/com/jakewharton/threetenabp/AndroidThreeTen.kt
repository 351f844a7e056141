// Stand-in for ThreeTenABP: init() marks the time-zone rules as loaded for the app.
package com.jakewharton.threetenabp

import android.app.Application

object AndroidThreeTen {
    @JvmStatic
    var initialized = false
        private set

    @JvmStatic
    fun init(application: Application) {
        initialized = true
    }
}
