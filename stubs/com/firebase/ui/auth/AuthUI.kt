// Stand-in for FirebaseUI Auth's entry types (com.firebaseui:firebase-ui-auth): IdpResponse, AuthUI's credential deletion, KickoffActivity.
package com.firebase.ui.auth

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * AuthUI.b reads the task's result and then records the credentials as deleted. KickoffActivity.m
 * starts sign-in only when there is no saved state.
 */
class IdpResponse

class AuthUI {
    companion object {
        /** Saved credentials deleted so far. */
        @JvmField val deleted = ArrayList<Any?>()

        fun b(context: Context?, credentials: List<*>?, task: Task<*>): Task<Any?> {
            task.getResult()
            credentials?.let { deleted.addAll(it) }
            return Tasks.forResult(null)
        }
    }
}

class KickoffActivity : Activity() {
    @JvmField var signInStarted = false

    companion object {
        fun m(activity: KickoffActivity?, savedState: Bundle?, unused: Void?) {
            if (savedState == null) activity!!.signInStarted = true
        }
    }
}
