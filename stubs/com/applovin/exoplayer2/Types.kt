// Stand-in for AppLovin SDK's ExoPlayer copy: media types.
package com.applovin.exoplayer2

class ac
class ak
class am
class v
interface an { class a_2 }
