// Stand-in for AppMetrica billing: the clock.
package io.appmetrica.analytics.coreutils.internal.time

open class SystemTimeProvider { open fun currentTimeMillis() = System.currentTimeMillis() }
