// Stand-in for AppLovin SDK's ExoPlayer copy: DRM listener and dispatcher.
package com.applovin.exoplayer2.d

fun interface g {
    fun onDrmSessionManagerError(windowIndex: Int, error: Exception)

    class a_2(val windowIndex: Int) {
        companion object { @JvmStatic fun e(d: a_2, l: g, e: Exception) = l.onDrmSessionManagerError(d.windowIndex, e) }
    }
}
