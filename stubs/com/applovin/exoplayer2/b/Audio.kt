// Stand-in for AppLovin SDK's ExoPlayer copy: audio listener and dispatcher.
package com.applovin.exoplayer2.b

import com.applovin.exoplayer2.c.h
import com.applovin.exoplayer2.v

fun interface g {
    fun onAudioInputFormatChanged(format: v, evaluation: h?)

    class a_2(val listener: g) {
        companion object { @JvmStatic fun d(d: a_2, f: v, e: h?) = d.listener.onAudioInputFormatChanged(f, e) }
    }
}
