// Stand-in for androidx.work:work-multiprocess RemoteWorkManager: hands requests to the in-process WorkManager.
package androidx.work.multiprocess

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkRequest

class RemoteWorkManager private constructor(private val context: Context) {
    fun enqueue(request: WorkRequest) = WorkManager.getInstance(context).enqueue(request)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = RemoteWorkManager(context)
    }
}
