// Stand-in for Firebase's shared executors (com.google.firebase:firebase-common): three lazy pools and the main-thread executor.
package com.google.firebase.concurrent

import android.os.Handler
import android.os.Looper
import com.google.firebase.components.Lazy
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Lazy daemon scheduled pools of 4, 8 and 2 threads, and a UiExecutor that posts to the main
 * looper.
 */
object ExecutorsRegistrar {
    private fun pool(threads: Int) = Lazy<ScheduledExecutorService> {
        Executors.newScheduledThreadPool(threads) { r -> Thread(r).apply { isDaemon = true } }
    }

    @JvmField val a = pool(4)
    @JvmField val b = pool(8)
    @JvmField val c = pool(2)
}

enum class UiExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) { Handler(Looper.getMainLooper()).post(command) }
}
