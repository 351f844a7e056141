/*
 * Copies every countdown row into a Firestore collection as a document keyed by the row id and
 * holding title and date. startWork reads the provider and starts one set() per row. The future
 * completes only after every write has finished: success if all succeeded, failure otherwise.
 * Later runs overwrite the same documents, because set() replaces a document that has the same id.
 */
package me.gira.widget.countdown.services

import android.content.Context
import android.provider.BaseColumns
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.firestore.FirebaseFirestore
import me.gira.widget.countdown.utils.CountdownDate

/**
 * Writes every countdown row to the backup store, one document per row id.
 */
class BackupWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        val docs = FirebaseFirestore.getInstance().collection(COLLECTION)
        val writes = ArrayList<Task<Void?>>()
        applicationContext.contentResolver.query(
            CountdownDate.CONTENT_URI,
            arrayOf(BaseColumns._ID, CountdownDate.TITLE, CountdownDate.DATE),
            null, null, null
        )!!.use {
            while (it.moveToNext()) {
                val data = mapOf(CountdownDate.TITLE to it.getString(1), CountdownDate.DATE to it.getLong(2))
                writes.add(docs.document(it.getInt(0).toString()).set(data))
            }
        }
        // left counts the writes still pending, and the listener of the last write to finish sets
        // the result. With no rows, the future succeeds at once. Listeners added without an
        // executor run on the main thread, so the decrements happen one at a time.
        var left = writes.size
        if (left == 0) completer.set(Result.success())
        for (write in writes) write.addOnCompleteListener {
            if (--left == 0) completer.set(if (writes.all { it.isSuccessful }) Result.success() else Result.failure())
        }
        "BackupWorker"
    }

    companion object {
        const val COLLECTION = "countdowns"

        @JvmStatic
        fun enqueue(context: Context) {
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest(BackupWorker::class.java))
        }
    }
}
