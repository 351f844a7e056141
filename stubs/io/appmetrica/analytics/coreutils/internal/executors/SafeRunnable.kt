// Stand-in for AppMetrica billing: a Runnable that swallows failures.
package io.appmetrica.analytics.coreutils.internal.executors

abstract class SafeRunnable : Runnable {
    override fun run() {
        try { runSafety() } catch (_: Throwable) {}
    }

    abstract fun runSafety()
}
