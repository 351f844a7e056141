package com.telriro.ads.exitads

import kotlin.reflect.KProperty

/**
 * The exit ads; their container fades in through dispatch.DispatchRunnable, which reads [g_3] first
 * so this class is initialised.
 */
class ExitAds {
    companion object {
        /** The delegated properties of this class: none. */
        @JvmField
        val g_3: Array<KProperty<Any>> = emptyArray()
    }
}
