// Stand-in for FirebaseUI Auth's CheckEmailHandler (com.firebaseui:firebase-ui-auth): publishes the provider found for an email.
package com.firebase.ui.auth.ui.email

import com.firebase.ui.auth.viewmodel.AuthViewModelBase
import com.google.android.gms.tasks.Task

class CheckEmailHandler : AuthViewModelBase() {
    companion object {
        fun a(handler: CheckEmailHandler?, email: String?, task: Task<*>) {
            handler!!.result = if (task.isSuccessful) task.result to email else task.exception
        }
    }
}
