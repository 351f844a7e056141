/*
 * Tells the caller's optional content callback that a fullscreen ad failed to show whenever the ad
 * request itself fails, passing on only the error code.
 */
package com.telriro.premiumhelper

import com.telriro.ads.FullscreenAdRequestCallback
import com.telriro.ads.PhAdError
import com.telriro.ads.PhAdErrorNew
import com.telriro.ads.PhFullScreenContentCallback
import com.telriro.premiumhelper.util.InterstitialCappingType

class InterstitialAdRequestCallback(
    enabled: Boolean,
    type: InterstitialCappingType,
    val callback: PhFullScreenContentCallback?,
    timeoutMs: Long
) : FullscreenAdRequestCallback(enabled, type, timeoutMs) {

    override fun onRequestFailed(error: PhAdErrorNew) {
        callback?.let {
            it.onAdFailedToShowFullScreenContent(PhAdError(error.code))
        }
    }
}
