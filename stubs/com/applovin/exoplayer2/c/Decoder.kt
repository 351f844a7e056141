// Stand-in for AppLovin SDK's ExoPlayer copy: decoder reuse evaluation.
package com.applovin.exoplayer2.c

class h
