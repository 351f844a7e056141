// Stand-in for Vungle SDK (com.vungle): Open Measurement activation.
package com.vungle.ads.internal.omsdk

class OMInjector {
    var active = false

    companion object { @JvmStatic fun a(i: OMInjector) { i.active = true } }
}
