package com.telriro.premiumhelper

import androidx.work.multiprocess.RemoteWorkManager

/**
 * PremiumHelper's background work on the multiprocess WorkManager: this app gives it none to queue.
 */
internal object WorkManagerTask : (RemoteWorkManager) -> Unit {
    override fun invoke(workManager: RemoteWorkManager) {}
}
