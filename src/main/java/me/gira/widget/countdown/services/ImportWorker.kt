/*
 * Starts a fetch of the whole backup collection and returns at once. The finished task goes to
 * MultiplexedCallback with kind 0, this worker and the future's completer, and the work stays
 * pending until that completer is set.
 */
package me.gira.widget.countdown.services

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.callbacks.MultiplexedCallback
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Reads the backed-up countdowns into the countdown table; MultiplexedCallback does the work.
 */
class ImportWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    @Suppress("UNCHECKED_CAST")
    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        (FirebaseFirestore.getInstance().collection(BackupWorker.COLLECTION).get() as Task<Any?>)
            .addOnCompleteListener(MultiplexedCallback(0, this, completer))
        "ImportWorker"
    }
}
