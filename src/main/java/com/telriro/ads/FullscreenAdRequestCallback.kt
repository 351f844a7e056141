package com.telriro.ads

import com.telriro.premiumhelper.util.InterstitialCappingType

/**
 * A request for a full-screen ad: nothing is requested unless [enabled]; [cappingType] names the capping
 * rule it falls under and [timeoutMs] how long it may take.
 */
abstract class FullscreenAdRequestCallback(
    val enabled: Boolean,
    val cappingType: InterstitialCappingType,
    val timeoutMs: Long
) {
    abstract fun onRequestFailed(error: PhAdErrorNew)
}
