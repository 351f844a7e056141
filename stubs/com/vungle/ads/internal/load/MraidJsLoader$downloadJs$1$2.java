// Stand-in for Vungle SDK (com.vungle): MRAID script download outcome.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import java.io.File;

public final class MraidJsLoader$downloadJs$1$2 {
    // A non-empty download moves through tmp into target; otherwise both are dropped.
    public static void b(File file, File tmp, File target) {
        if (file.length() > 0 && file.renameTo(tmp) && tmp.renameTo(target)) return;
        file.delete();
        tmp.delete();
    }

    public static void a(AssetDownloadListener.DownloadError error, DownloadRequest request, File file) {
        file.delete();
    }
}
