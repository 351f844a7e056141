package com.telriro.blytics.model

/**
 * An analytics session: from the app's first started activity to its last stopped one.
 */
data class Session(val id: String, val startTimestamp: Long)
