// Stand-in for Yandex Mobile Ads: banner mediation hands the loaded view on.
package com.monetization.ads.mediation.banner

import android.view.View

class d {
    fun interface a_2 { fun onBannerLoaded(view: View) }

    companion object { @JvmStatic fun b(d: d, view: View, l: a_2) = l.onBannerLoaded(view) }
}
