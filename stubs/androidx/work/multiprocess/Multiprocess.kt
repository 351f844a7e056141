// Stand-in for androidx.work:work-multiprocess binder types: the dispatcher hands a unique periodic request to the remote WorkManager.
package androidx.work.multiprocess

import androidx.work.PeriodicWorkRequest

interface IWorkManagerImplCallback

interface IWorkManagerImpl {
    fun updateUniquePeriodicWorkRequest(name: String?, request: PeriodicWorkRequest?, callback: IWorkManagerImplCallback)
}

fun interface RemoteDispatcher<T> {
    @Throws(Throwable::class)
    fun execute(binder: T, callback: IWorkManagerImplCallback)
}

class RemoteWorkManagerClient {
    companion object {
        fun a(request: PeriodicWorkRequest?, name: String?, binder: IWorkManagerImpl, callback: IWorkManagerImplCallback) =
            binder.updateUniquePeriodicWorkRequest(name, request, callback)
    }
}
