/*
 * Runs a 1500 ms delay and a wait for isInitialized in parallel and returns when both finish. For
 * example, init done at 400 ms returns at 1500 ms, and init done at 3000 ms returns at 3000 ms.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

internal suspend fun PremiumHelper.waitForInitCompleteBody(): List<Boolean> {
    return coroutineScope {
        val minSplashTimeout = async {
            // Keeps the wait going for at least this long
            val minSplashTime = 1500L
            delay(minSplashTime)
            true
        }
        val initActions = async {
            if (!isInitialized.value) {
                isInitialized.first { it }
            }
            true
        }
        withTimeout(Long.MAX_VALUE) {
            awaitAll(minSplashTimeout, initActions)
        }
    }
}
