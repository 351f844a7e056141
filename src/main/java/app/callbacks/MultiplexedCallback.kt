/*
 * Adapts one object to many callback interfaces, each method casting the constructor's first and
 * second values to the types it needs. The kind value picks the branch in execute, onComplete and
 * then(Task); the other methods ignore it. The object keeps no mutable state of its own, so
 * methods can be called in any order, but each caller must build it with first and second of the
 * types its method casts to, or that method throws ClassCastException.
 */
package app.callbacks

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Trace

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker

import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.viewmodel.phone.PhoneProviderResponseHandler
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.inject.Deferred
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.mbridge.msdk.click.p
import com.yandex.div.core.expression.ExpressionsRuntimeProvider
import com.yandex.div.core.view2.errors.ErrorCollector
import com.yandex.div.storage.database.DatabaseOpenHelper
import com.telriro.premiumhelper.PremiumHelper

import java.util.ArrayList
import java.util.Date

import javax.inject.Provider

import me.gira.widget.countdown.MainActivity
import me.gira.widget.countdown.R
import me.gira.widget.countdown.activities.BackupsActivity
import me.gira.widget.countdown.services.BackupWorker
import me.gira.widget.countdown.services.ImportWorker
import me.gira.widget.countdown.services.SetAlarmsWorker
import me.gira.widget.countdown.utils.CountdownDate
import me.gira.widget.countdown.utils.Prefs

import org.greenrobot.eventbus.EventBus

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour
 * of the methods that serve more than one caller.
 */
class MultiplexedCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    SuccessContinuation<Any?, Any?>,
    ComponentFactory<Any>,
    Provider<Any?>,
    Deferred.DeferredHandler<Any?>,
    OnPaidEventListener {

    /**
     * Expects first as an ExpressionsRuntimeProvider and second as an ErrorCollector; the safe
     * call makes the result null whenever the lookup chain yields null for name.
     */
    fun lookupVariable(name: String): Any? {
        val runtimeProvider = first as ExpressionsRuntimeProvider
        val errorCollector = second as ErrorCollector

        return runtimeProvider.f.a(name, errorCollector)?.b()
    }

    /**
     * The finally block closes the trace section named by first even when the component's factory
     * throws, so begin and end calls stay balanced.
     */
    override fun create(container: ComponentContainer): Any {

        val sectionName = (first as String)
        val component = (second as Component<Any>)

        return try {
            Trace.beginSection(sectionName)
            component.f.create(container)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Hands the same provider to first, then to second; if first throws, second is never called.
     */
    override fun handle(provider: com.google.firebase.inject.Provider<Any?>) {
        (first as Deferred.DeferredHandler<Any?>).handle(provider)
        (second as Deferred.DeferredHandler<Any?>).handle(provider)
    }

    /**
     * Kind 3 passes second as an Iterable. Any other kind reads second as a map of key to count
     * and records one INVALID_PAYLOD drop per entry with the count widened to Long; {"a": 2} gives
     * one call with 2L. Both paths return null.
     */
    override fun execute(): Any? {
        when (kind) {
            3 -> {
                (first as Uploader).c.t(second as Iterable<*>)
                return null
            }
            else -> {
                val uploader = first as Uploader
                for ((key, value) in (second as HashMap<String, Int>)) {
                    uploader.i.g(value.toLong(), LogEventDropped.Reason.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    /**
     * Applies the function in second to the database in first; a non-null result that is not a
     * Cursor fails the cast.
     */
    override fun get(): Any? {
        val database = first as DatabaseOpenHelper.Database
        val func = second as (DatabaseOpenHelper.Database) -> Any?
        return func(database) as Cursor?
    }

    /**
     * Kind 1 passes the Intent in second to the service in first. Every other kind treats the task
     * as a finished query for backups to import into ImportWorker.
     */
    override fun onComplete(task: Task<Any?>) {
        val owner = first
        val payload = second

        when(kind) {
            1 -> {
                (owner as EnhancedIntentService).a(payload as Intent)
            }
            else -> {
                val completer = (payload as CallbackToFutureAdapter.Completer<ListenableWorker.Result>)
                val worker = (owner as ImportWorker)

                try {
                    if (task.isSuccessful) {
                        val list = ArrayList<ContentValues>()
                        val snapshots = task.result as QuerySnapshot
                        lateinit var countdownDate: CountdownDate

                        // The -1 sentinel means no id has been taken yet. The first non-empty
                        // snapshot asks for an available id and each later one counts down from
                        // it, so an available id of 10 and three non-empty snapshots give 10, 9,
                        // 8. Snapshots with empty data are skipped and use no id.
                        var backupId = -1

                        for (snapshot in snapshots) {
                            if (snapshot.e().isEmpty()) continue

                            countdownDate = CountdownDate(snapshot.e())
                            if (backupId == -1) {
                                backupId = countdownDate.getAvailableId(worker.applicationContext)
                            } else {
                                backupId--
                            }

                            list.add(countdownDate.getContentValues(backupId))
                            // An expired date is flagged in prefs under the same id it was
                            // inserted with.
                            if (countdownDate.isExpired()) {
                                Prefs.setExpired(worker.applicationContext, backupId, true)
                            }
                        }

                        // bulkInsert returns the number of rows it added, which gates the
                        // follow-up work below.
                        val rowsAdded =
                            worker.applicationContext.contentResolver.bulkInsert(
                                CountdownDate.CONTENT_URI,
                                list.toTypedArray()
                            )
                        EventBus.getDefault()
                            .post(
                                BackupsActivity.EventMessage(
                                    worker.applicationContext.resources
                                        .getString(R.string.backups_import_completed)
                                )
                            )

                        // Backup and alarm work is queued only when at least one row was inserted,
                        // so an empty import schedules nothing.
                        if (rowsAdded > 0) {
                            BackupWorker.enqueue(worker.applicationContext)
                            SetAlarmsWorker.enqueue(worker.applicationContext)
                        }

                        EventBus.getDefault().post(MainActivity.EventRefresh())
                        completer.set(ListenableWorker.Result.success())
                    } else {
                        EventBus.getDefault().post(
                            BackupsActivity.EventMessage(
                                worker.applicationContext.resources
                                    .getString(R.string.backups_import_error)
                            )
                        )
                    }
                } catch (exception: Exception) {
                    // Any exception while reading snapshots or inserting rows produces the same
                    // error message as an unsuccessful task.
                    EventBus.getDefault().post(
                        BackupsActivity.EventMessage(
                            worker.applicationContext.resources
                                .getString(R.string.backups_import_error)
                        )
                    )
                }

                // This refresh event is posted whatever the task's outcome.
                EventBus.getDefault().post(MainActivity.EventRefresh())
                completer.set(ListenableWorker.Result.failure())
            }
        }
    }

    /**
     * Reports banner revenue under the ad unit id in first; the adapter class name is null when
     * the ad view has no response info.
     */
    override fun onPaidEvent(value: AdValue) {
        val adUnitId = first as String
        val adView: BaseAdView = second as AdView

        PremiumHelper.getInstance().analytics.trackBannerRevenue(adUnitId, value, adView.responseInfo?.mediationAdapterClassName)
    }

    /**
     * The auth result may be null and is passed on as is, along with the handler in first and the
     * response in second.
     */
    override fun onSuccess(o: Any?) {
        val result = o as AuthResult?

        PhoneProviderResponseHandler.a(
            first as PhoneProviderResponseHandler,
            second as IdpResponse,
            result
        )
    }

    /**
     * Ignores its argument. Under the cache client's lock it stores a completed task holding the
     * container, then returns another completed task with the same container.
     */
    override fun then(o: Any?): Task<Any?> {
        val cacheClient = first as ConfigCacheClient
        val container = second as ConfigContainer

        synchronized(cacheClient) { cacheClient.c = Tasks.forResult(container) }
        return Tasks.forResult<Any?>(container)
    }

    /**
     * For kind 2 the task is returned unchanged below Android O or when its result is not 402. The
     * result is read only on O and above, because the check short-circuits. On O with a result of
     * 402, the processor is started with the Context and Intent and continued.
     */
    override fun then(task: Task<Any?>): Any? {
        when(kind) {
            2 -> {
                return if (!PlatformVersion.isAtLeastO() || (task.result as Int) != 402) {
                    task
                } else FcmBroadcastProcessor
                    .a(first as Context, second as Intent)
                    .continueWith(androidx.arch.core.executor.a_2(2), p(27))
            }
            else -> {
                // Other kinds record the outcome of a config fetch that began at the Date in
                // second.
                val fetchHandler = first as ConfigFetchHandler
                val fetchTime = second as Date

                // A successful fetch stores status -1 along with the fetch time in milliseconds.
                if (task.isSuccessful) {
                    val metadataClient = fetchHandler.h
                    // Status and time are written together under metadataClient.b, so the two values
                    // are always updated as one step.
                    synchronized(metadataClient.b) {
                        metadataClient.a
                            .edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time)
                            .apply()
                    }
                } else {
                    val exception = task.exception
                    // A failed task with no exception changes nothing. A throttling exception and
                    // any other exception lead to different calls on h.
                    if (exception != null) {
                        if (exception is FirebaseRemoteConfigFetchThrottledException) {
                            fetchHandler.h.d()
                        } else {
                            fetchHandler.h.c()
                        }
                    }
                }
                // Returns the original task, so later steps chain on the same outcome.
                return task
            }
        }
    }
}
