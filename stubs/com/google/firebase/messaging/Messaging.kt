// Stand-in for Firebase Cloud Messaging internals (com.google.firebase:firebase-messaging): intent service task count and the bind fallback.
package com.google.firebase.messaging

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

abstract class EnhancedIntentService : Service() {
    private var running = 0
    private var lastStartId = 0

    abstract fun c(intent: Intent)

    override fun onBind(intent: Intent?): IBinder? = null

    @Synchronized
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lastStartId = startId
        running++
        return START_NOT_STICKY
    }

    /** One started intent is done; the service stops when none is left. */
    @Synchronized
    fun a(intent: Intent) { if (--running == 0) stopSelf(lastStartId) }
}

object FcmBroadcastProcessor {
    /** Intents handed to the messaging service over the in-app connection. */
    @JvmField val bound = ArrayList<Intent>()

    fun a(context: Context, intent: Intent): Task<Int> {
        bound.add(intent)
        return Tasks.forResult(-1)
    }
}
