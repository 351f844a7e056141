package me.gira.widget.countdown.utils

import android.content.Context
import com.mbridge.msdk.out.MBridgeSDKFactory
import me.gira.widget.countdown.R

object MintegralUtils {
    /** Starts the Mintegral ads SDK with the app's Mintegral id and key. */
    @JvmStatic
    fun initMintegral(context: Context) = MBridgeSDKFactory.getMBridgeSDK()
        .init(context.getString(R.string.mintegral_app_id), context.getString(R.string.mintegral_app_key), context)
}
