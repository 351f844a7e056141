// Stand-in for androidx.work (WorkManager): each enqueued request runs at once, in this process.
package androidx.work

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID

class WorkerParameters(val id: UUID, val tags: Set<String>)

abstract class ListenableWorker(context: Context, val workerParams: WorkerParameters) {
    val applicationContext: Context = context.applicationContext

    abstract fun startWork(): ListenableFuture<Result>

    sealed class Result {
        object Success : Result()
        object Failure : Result()

        companion object {
            @JvmStatic
            fun success(): Result = Success

            @JvmStatic
            fun failure(): Result = Failure
        }
    }
}

abstract class WorkRequest(val workerClass: Class<out ListenableWorker>) {
    val id: UUID = UUID.randomUUID()
    val tags = mutableSetOf<String>()
}

class OneTimeWorkRequest(workerClass: Class<out ListenableWorker>) : WorkRequest(workerClass)

class PeriodicWorkRequest(workerClass: Class<out ListenableWorker>, val repeatIntervalMillis: Long) :
    WorkRequest(workerClass)

class WorkManager private constructor(private val context: Context) {
    /** The future of every request run so far, by request id. */
    val results = LinkedHashMap<UUID, ListenableFuture<ListenableWorker.Result>>()

    /**
     * Builds the worker by reflection and calls startWork at once on the calling thread;
     * WorkManager instead runs work later on its own background executor.
     */
    fun enqueue(request: WorkRequest) {
        val worker = request.workerClass
            .getConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(context, WorkerParameters(request.id, request.tags))
        results[request.id] = worker.startWork()
    }

    companion object {
        private var instance: WorkManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): WorkManager {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: WorkManager(app).also { instance = it }
        }
    }
}
