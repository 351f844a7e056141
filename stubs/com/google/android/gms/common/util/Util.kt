// Stand-in for Google Play services basement utils (play-services-basement): platform check and BiConsumer.
package com.google.android.gms.common.util

import android.os.Build

object PlatformVersion {
    @JvmStatic
    fun isAtLeastO() = Build.VERSION.SDK_INT >= 26
}

fun interface BiConsumer<T, U> { fun accept(t: T, u: U) }
