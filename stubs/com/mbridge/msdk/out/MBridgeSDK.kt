// Stand-in for the Mintegral ads SDK entry point: keeps the app id and key it was initialised with.
package com.mbridge.msdk.out

import android.content.Context

class MBridgeSDK {
    var appId: String? = null
        private set

    fun init(appId: String, appKey: String, context: Context) {
        this.appId = appId
    }
}

object MBridgeSDKFactory {
    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK() = sdk
}
