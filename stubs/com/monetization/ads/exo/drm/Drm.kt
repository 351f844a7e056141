// Stand-in for Yandex Mobile Ads' ExoPlayer copy: DRM listener and dispatcher.
package com.monetization.ads.exo.drm

fun interface f_2 {
    fun onDrmSessionManagerError(windowIndex: Int, error: Exception)

    class a_2(val windowIndex: Int) {
        companion object { @JvmStatic fun d(d: a_2, l: f_2, e: Exception) = l.onDrmSessionManagerError(d.windowIndex, e) }
    }
}
