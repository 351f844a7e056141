// Stand-in for AppLovin SDK's ExoPlayer copy: analytics collector bodies and listener.
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.h.m
import com.applovin.exoplayer2.m.o_2
import com.applovin.exoplayer2.l.m as Flags
import com.applovin.exoplayer2.g.a_2 as Metadata

/**
 * Each static method in a_2's companion passes its arguments to the matching b_2 listener method,
 * and every listener method does nothing by default.
 */
interface b_2 {
    class a_2
    fun onEvents(player: an?, flags: Flags) {}
    fun onPlayerError(t: a_2?, error: ak?) {}
    fun onVideoSizeChanged(t: a_2?, size: o_2?) {}
    fun onPlaybackParametersChanged(t: a_2?, params: am?) {}
    fun onDownstreamFormatChanged(t: a_2?, data: m?) {}
    fun onMetadata(t: a_2?, metadata: Metadata?) {}
    fun onMediaMetadataChanged(t: a_2?, metadata: ac?) {}
    fun onAvailableCommandsChanged(t: a_2?, commands: an.a_2?) {}
}

private typealias T = b_2.a_2

class a_2 {
    companion object {
        @JvmStatic fun q(c: a_2?, player: an?, l: b_2, flags: Flags) = l.onEvents(player, flags)
        @JvmStatic fun g(t: T?, e: ak?, l: b_2) = l.onPlayerError(t, e)
        @JvmStatic fun L(t: T?, s: o_2?, l: b_2) = l.onVideoSizeChanged(t, s)
        @JvmStatic fun W(t: T?, p: am?, l: b_2) = l.onPlaybackParametersChanged(t, p)
        @JvmStatic fun V(t: T?, d: m?, l: b_2) = l.onDownstreamFormatChanged(t, d)
        @JvmStatic fun S(t: T?, d: Metadata?, l: b_2) = l.onMetadata(t, d)
        @JvmStatic fun B(t: T?, d: ac?, l: b_2) = l.onMediaMetadataChanged(t, d)
        @JvmStatic fun u(t: T?, c: an.a_2?, l: b_2) = l.onAvailableCommandsChanged(t, c)
    }
}
