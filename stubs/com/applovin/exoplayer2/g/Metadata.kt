// Stand-in for AppLovin SDK's ExoPlayer copy: metadata.
package com.applovin.exoplayer2.g

class a_2
