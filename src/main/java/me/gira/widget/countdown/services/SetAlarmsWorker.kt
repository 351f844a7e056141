/*
 * Reads each countdown's id and date and sets a wake-up alarm that broadcasts ACTION_COUNTDOWN_END
 * to this package, with the countdown's row URI as data. Rows whose date has passed, and rows
 * Prefs marks as expired, are skipped. Everything happens inside startWork, so the future is
 * already complete when it is returned.
 */
package me.gira.widget.countdown.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.provider.BaseColumns
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import me.gira.widget.countdown.utils.CountdownDate
import me.gira.widget.countdown.utils.Prefs

/**
 * Sets an alarm at the date of each countdown that has not expired.
 */
class SetAlarmsWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        val context = applicationContext
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        context.contentResolver.query(
            CountdownDate.CONTENT_URI,
            arrayOf(BaseColumns._ID, CountdownDate.DATE),
            null, null, null
        )!!.use {
            while (it.moveToNext()) {
                val id = it.getInt(0)
                val date = it.getLong(1)
                // The clock is read again for each row, and a date equal to now counts as passed.
                // Skipping a row does not cancel an alarm set for it earlier.
                if (date <= System.currentTimeMillis() || Prefs.isExpired(context, id)) continue
                val intent = Intent(ACTION_COUNTDOWN_END, ContentUris.withAppendedId(CountdownDate.CONTENT_URI, id.toLong()))
                    .setPackage(context.packageName)
                // The row id is the request code and the URI is the data, so a later run for the
                // same id yields a matching PendingIntent, and set() replaces the earlier alarm
                // instead of adding a second one.
                val operation = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE)
                alarms.set(AlarmManager.RTC_WAKEUP, date, operation)
            }
        }
        completer.set(Result.success())
        "SetAlarmsWorker"
    }

    companion object {
        const val ACTION_COUNTDOWN_END = "me.gira.widget.countdown.COUNTDOWN_END"

        @JvmStatic
        fun enqueue(context: Context) {
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest(SetAlarmsWorker::class.java))
        }
    }
}
