// Stand-in for the Google Mobile Ads SDK (play-services-ads) core types: banner views, paid events and the
// ad activity. It serves no ads.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdActivity : Activity()

class AdValue(val valueMicros: Long, val currencyCode: String)

class ResponseInfo(val mediationAdapterClassName: String?)

class LoadAdError(val code: Int, val message: String)

fun interface OnPaidEventListener { fun onPaidEvent(value: AdValue) }

abstract class BaseAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var responseInfo: ResponseInfo? = null
}

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseAdView(context, attrs)
