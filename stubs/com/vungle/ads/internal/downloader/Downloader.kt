// Stand-in for Vungle SDK (com.vungle): downloads copy a URL into the request's file.
package com.vungle.ads.internal.downloader

import java.io.File
import java.net.URL

class DownloadRequest(val url: String, val file: File)

fun interface AssetDownloadListener {
    class DownloadError(val cause: Throwable)

    // Called once: with the file on success, with the error otherwise.
    fun onDone(file: File?, error: DownloadError?)
}

class AssetDownloader {
    companion object {
        @JvmStatic
        fun a(d: AssetDownloader, r: DownloadRequest, l: AssetDownloadListener) {
            val error = try {
                URL(r.url).openStream().use { r.file.writeBytes(it.readBytes()) }
                null
            } catch (e: Exception) {
                r.file.delete()
                AssetDownloadListener.DownloadError(e)
            }
            l.onDone(if (error == null) r.file else null, error)
        }
    }
}
