// Stand-in for Firebase Auth types (com.google.firebase:firebase-auth): sign-in result, credential, OAuth provider.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class AuthCredential

class OAuthProvider

open class AuthResult {
    @JvmField val linked = ArrayList<AuthCredential>()

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> {
        linked.add(credential)
        return Tasks.forResult(this)
    }
}
