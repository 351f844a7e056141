// Stand-in for androidx.work's update path: work specs kept as tags by request id.
package androidx.work.impl

import androidx.work.WorkRequest
import androidx.work.impl.utils.futures.SettableFuture

class WorkManagerImpl {
    val specs = HashMap<java.util.UUID, Set<String>>()
}

enum class UpdateResult { APPLIED_IMMEDIATELY }

class WorkerUpdater {
    companion object {
        @JvmStatic
        fun b(future: SettableFuture<Any?>, impl: WorkManagerImpl, request: WorkRequest) {
            if (future.isCancelled) return
            try {
                require(request.id in impl.specs) { "Worker with ${request.id} doesn't exist" }
                impl.specs[request.id] = request.tags.toSet()
                // Always reports APPLIED_IMMEDIATELY; WorkManager can also report
                // APPLIED_FOR_NEXT_RUN or NOT_APPLIED.
                future.set(UpdateResult.APPLIED_IMMEDIATELY)
            } catch (t: Throwable) {
                future.setException(t)
            }
        }
    }
}
