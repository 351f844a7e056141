package com.telriro.ads

/**
 * Error of a failed full-screen ad request.
 */
data class PhAdErrorNew(val code: Int, val message: String)

/**
 * Error given to full-screen content callbacks.
 */
data class PhAdError(val code: Int)

/**
 * Error of a failed ad load.
 */
data class PhLoadAdError(val code: Int, val message: String, val responseInfo: String, val cause: Throwable?)

/**
 * Told when a full-screen ad could not be shown.
 */
abstract class PhFullScreenContentCallback {
    abstract fun onAdFailedToShowFullScreenContent(error: PhAdError)
}

/**
 * Told of the events of an ad load.
 */
abstract class AdLoadListener {
    abstract fun onAdFailedToLoad(error: PhLoadAdError)
}

/**
 * The load-result callback of a native ad request.
 */
interface AdLoadCallback
