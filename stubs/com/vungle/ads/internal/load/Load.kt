// Stand-in for Vungle SDK (com.vungle): ad loader reporting the ad or the error.
package com.vungle.ads.internal.load

class DefaultAdLoader(@JvmField val callback: (ad: Any?, error: Throwable?) -> Unit)
