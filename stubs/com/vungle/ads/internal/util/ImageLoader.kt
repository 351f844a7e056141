// Stand-in for Vungle SDK (com.vungle): bitmaps from files, cached by URL.
package com.vungle.ads.internal.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

class ImageLoader {
    val cache = HashMap<String, Bitmap>()

    companion object {
        @JvmStatic fun a(url: String, l: ImageLoader, callback: (Bitmap) -> Unit) {
            (l.cache[url] ?: BitmapFactory.decodeFile(url.removePrefix("file://"))?.also { l.cache[url] = it })?.let(callback)
        }
    }
}
