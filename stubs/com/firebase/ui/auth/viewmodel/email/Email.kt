// Stand-in for FirebaseUI Auth's email view models (com.firebaseui:firebase-ui-auth): publish the outcome of each step.
package com.firebase.ui.auth.viewmodel.email

import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.util.data.EmailLinkPersistenceManager
import com.firebase.ui.auth.viewmodel.AuthViewModelBase
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult

/**
 * Each method publishes into the handler's result: the exception, a marker string, the auth
 * result, the email or a pair.
 */
class EmailLinkSignInHandler : AuthViewModelBase() {
    companion object {
        fun c(handler: EmailLinkSignInHandler?, providerId: String?, task: Task<*>) {
            handler!!.result = when {
                !task.isSuccessful -> task.exception
                providerId.isNullOrEmpty() -> "prompt_for_email"
                else -> "cross_device_linking"
            }
        }

        fun a(handler: EmailLinkSignInHandler?, manager: EmailLinkPersistenceManager?, auth: AuthResult?) {
            manager?.clearAllData()
            handler!!.result = auth
        }
    }
}

class EmailProviderResponseHandler : AuthViewModelBase() {
    companion object {
        fun b(handler: EmailProviderResponseHandler?, response: IdpResponse?, auth: AuthResult?) { handler!!.result = response to auth }
    }
}

class RecoverPasswordHandler : AuthViewModelBase() {
    companion object {
        fun a(handler: RecoverPasswordHandler?, email: String?, task: Task<*>) {
            handler!!.result = if (task.isSuccessful) email else task.exception
        }
    }
}

class WelcomeBackPasswordHandler : AuthViewModelBase() {
    companion object {
        /** The sign-in result, linked first with the credential when there is one. */
        fun c(credential: AuthCredential?, response: IdpResponse?, task: Task<*>): Task<*> {
            // Throws IllegalStateException, per the Task stub, when the task failed or is not yet
            // complete.
            val auth = task.getResult() as AuthResult
            return if (credential == null) Tasks.forResult(auth) else auth.linkWithCredential(credential)
        }

        fun b(handler: WelcomeBackPasswordHandler?, response: IdpResponse?, auth: AuthResult?) { handler!!.result = response to auth }
    }
}
