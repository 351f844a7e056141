// Stand-in for AppLovin SDK's ExoPlayer copy: listener set events and flags.
package com.applovin.exoplayer2.l

class m

class p {
    fun interface a_2<T> { fun invoke(listener: T) }
    fun interface b_2<T> { fun invoke(listener: T, flags: m) }
}
