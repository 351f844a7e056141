// Stand-in for Vungle SDK (com.vungle): response and tracking-URL sender.
package com.vungle.ads.internal.network

class Response<T>(@JvmField val body: T?)

class TpatSender(val client: (url: String) -> Unit) {
    val failed = mutableListOf<String>()

    companion object {
        @JvmStatic fun b(s: TpatSender, url: String, type: String) {
            try { s.client(url) } catch (e: Exception) { s.failed += "$type $url" }
        }
    }
}
