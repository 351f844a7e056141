// Stand-in for AppLovin SDK's ExoPlayer copy: media source listener and dispatcher.
package com.applovin.exoplayer2.h

class m

fun interface q {
    fun onDownstreamFormatChanged(windowIndex: Int, data: m)

    class a_2(val windowIndex: Int) {
        companion object { @JvmStatic fun d(d: a_2, l: q, data: m) = l.onDownstreamFormatChanged(d.windowIndex, data) }
    }
}
