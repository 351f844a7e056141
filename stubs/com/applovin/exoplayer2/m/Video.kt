// Stand-in for AppLovin SDK's ExoPlayer copy: video listener, dispatcher and size.
package com.applovin.exoplayer2.m

import com.applovin.exoplayer2.c.h
import com.applovin.exoplayer2.v

class o_2

fun interface n {
    fun onVideoInputFormatChanged(format: v, evaluation: h?)

    class a_2(val listener: n) {
        companion object { @JvmStatic fun e(d: a_2, f: v, e: h?) = d.listener.onVideoInputFormatChanged(f, e) }
    }
}
